/*
 * Singleton reference to EndChatDialogBinding.bind, serving as the factory that
 * EndChatDialogFragment's binding delegate calls on the fragment's root view. An argument that is
 * not a View fails the cast.
 */
package app.chat4

import android.view.View
import beacon.ui.binding.EndChatDialogBinding
import kotlin.jvm.internal.FunctionReferenceImpl

object ViewBindingFunction : FunctionReferenceImpl(
    1,
    EndChatDialogBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/melvinia/beacon/ui/databinding/HsBeaconViewBottomEndChatDialogBinding;",
    0
), Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        val view = p0 as View
        return EndChatDialogBinding.bind(view)
    }
}
