/*
 * Bottom sheet that offers ending or minimizing the chat, with labels resolved through a string
 * resolver obtained from Koin. onAttach requires the host activity to implement
 * EndChatDialogListener and stores it. onCreateView inflates the layout, onViewCreated reads it
 * again through a cached view binding to set texts and click listeners, and onStart expands the
 * sheet. The binding getter relies on requireView, so it only works while the fragment has a view.
 */
package app.chat4

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment as BottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.melvinia.beacon.ui.R.layout
import com.melvinia.beacon.ui.R.string
import org.koin.core.component.KoinComponent
import org.koin.core.Koin as KoinScope
import beacon.ui.binding.EndChatDialogBinding
import org.koin.core.context.GlobalContext as KoinHolder
import attachments.ServiceLocatorLambda
import attachments.StringResolver
import viewbinding.ViewBindingDelegate

class EndChatDialogFragment : BottomSheetFragment(), KoinComponent {
    /**
     * Stays null until onAttach assigns the host activity.
     */
    @JvmField var listener: EndChatDialogListener? = null
    /**
     * Resolved on first access under a lock through ServiceLocatorLambda. It is typed Any?, so
     * each use casts the value to StringResolver.
     */
    val stringResolver: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ServiceLocatorLambda(this, 5))
    /**
     * Pairs this fragment with ViewBindingFunction, which the binding getter calls on the root
     * view when nothing is cached.
     */
    val viewBindingDelegate = ViewBindingDelegate(this, ViewBindingFunction)

    // Binds the view on first access and caches it while the view lifecycle is at least initialized
    val binding: EndChatDialogBinding
        get() {
            val delegate = viewBindingDelegate
            var value = delegate.binding
            if (value == null) {
                val fragment = delegate.fragment
                // requireView throws IllegalStateException before onCreateView returns or after
                // the view is destroyed.
                val view = fragment.requireView()
                value = delegate.viewBindingFactory.invoke(view)
                val lifecycle = fragment.viewLifecycleOwner.lifecycle
                // Every state except DESTROYED passes. A binding built after the view lifecycle is
                // destroyed is still returned but is not cached, so the next access binds again.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                    lifecycle.addObserver(delegate)
                    delegate.binding = value
                }
            }
            return value as EndChatDialogBinding
        }

    override fun onStart() {
        super.onStart()
        val parent: ViewParent = requireView().parent
        // The sheet behavior sits on the parent of the fragment's root view, and from throws
        // IllegalArgumentException if that view has no BottomSheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from(parent as View)
        // Show the sheet fully expanded
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val endChatText: TextView = binding.dialogEndLabel
        val resolver = stringResolver.value as StringResolver
        // Each button label passes a resource, a config value and an English default to resolve.
        // The header below reads its resource straight from the resolver's context, so no config
        // value is involved there.
        endChatText.setText(resolver.resolve(string.hs_beacon_chat_end, resolver.config.endChat, "End chat"))
        val minimizeChatText: TextView = binding.dialogHideLabel
        val minimizeResolver = stringResolver.value as StringResolver
        minimizeChatText.setText(minimizeResolver.resolve(string.hs_beacon_chat_minimize, minimizeResolver.config.beaconButtonChatMinimize, "Minimize chat"))
        val headerText: TextView = binding.dialogHeader
        headerText.setText((stringResolver.value as StringResolver).context.getString(string.hs_beacon_chat_end_chat_dialog_header))
        // One listener class serves both buttons, told apart by kind 0 for end and 1 for hide.
        binding.endChatButton.setOnClickListener(EndChatClickListener(this, 0))
        binding.hideChatButton.setOnClickListener(EndChatClickListener(this, 1))
    }

    override fun getKoin(): KoinScope {
        return KoinHolder.get()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = activity
        // A null activity also fails the safe cast, so attaching without an activity that
        // implements EndChatDialogListener throws ClassCastException.
        val endChatListener = parent as? EndChatDialogListener
            ?: throw ClassCastException("$activity must implement EndChatDialogListener")
        listener = endChatListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, leaving the fragment machinery to add the returned root to the
        // container.
        return EndChatDialogBinding.bind(inflater.inflate(layout.hs_beacon_view_bottom_end_chat_dialog, container, false)).root
    }

    companion object
}
