/*
 * Shows the contact form and passes every user action to ContactFormViewModel, mostly through
 * MessageActionHandler instances bound to this activity. The view model answers with states:
 * loading, the form itself (agents, fields and bottom bar), the sent confirmation, an
 * attachment-name error or a general error. It also sends events that open the system document
 * picker, show attachment errors or close the screen. Back presses are dispatched rather than
 * finishing, so the view model decides whether and how the screen closes. The picked document
 * returns through onActivityResult as AttachmentSelected, or as AttachmentPickerCancelled.
 */
package com.melvinia.beacon.internal.presentation.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.beacon.message.AppBarOffsetListener
import app.beacon.message.AttachmentErrorEvent
import app.beacon.message.AttachmentHandler
import app.beacon.message.AttachmentLimitNotReached
import app.beacon.message.AttachmentLimitReached
import app.beacon.message.AttachmentNamed
import app.beacon.message.AttachmentPickerCancelled
import app.beacon.message.AttachmentSelected
import app.beacon.message.BackPressed
import app.beacon.message.CloseScreen
import app.beacon.message.CloseWithoutTransition
import app.beacon.message.ContactFormViewModel
import app.beacon.message.FormOpened
import app.beacon.message.FormState
import app.beacon.message.MessageActionHandler
import app.beacon.message.MessageSent
import app.beacon.message.SetCustomFieldEvent
import app.beacon.state.FormLoadingState
import app.mvi.ViewEvent
import app.viewmodel.ErrorState
import attachments.BeaconActivity
import beacon.ui.binding.SendMessageBinding
import com.melvinia.beacon.internal.presentation.common.widget.ErrorView
import com.melvinia.beacon.ui.R
import events.EventBus
import extensions.hide
import extensions.show
import extensions.visible
import org.koin.core.parameter.ParametersHolder
import state.ViewState
import viewmodel.PendingEvent

/** The contact form: the customer writes to the team, with files attached, and sends it as a new conversation. */
class SendMessageActivity : BeaconActivity() {

    companion object {
        /** The picker's grants: read the document and keep that permission. */
        const val FLAGS = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION

        /** The file picker's request. */
        const val REQUEST_PICK_FILE = 1012
    }

    /**
     * Koin builds the view model with the parameters the handler returns, and ViewModelProvider
     * keeps it across configuration changes.
     */
    internal val viewModel: ContactFormViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                getKoin().get<ContactFormViewModel> { MessageActionHandler(this@SendMessageActivity, 10)() as ParametersHolder } as T
        }).get(ContactFormViewModel::class.java)
    }

    private lateinit var binding: SendMessageBinding

    internal fun F(): ContactFormViewModel = viewModel

    fun I(): SendMessageBinding = binding

    fun binding(): SendMessageBinding = binding

    // ContactFormViewModel (Java) extends the raw BaseViewModel.
    @Suppress("UNCHECKED_CAST")
    override fun getEventBus(): EventBus = object : EventBus {
        override val state: LiveData<out ViewState> get() = viewModel.stateData as LiveData<out ViewState>
        override val events: LiveData<PendingEvent> get() = viewModel.events as LiveData<PendingEvent>
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = SendMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar becomes the action bar so the up arrow shows; its clicks go to a handler
        // instead of finishing the screen.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        applyTheme()
        applyNavigationIcon()
        binding.toolbar.setNavigationOnClickListener { MessageActionHandler(this, 8)() }
        binding.collapsingToolbar.setContentScrimColor((themeStyle as attachments.ThemeColors).color)
        binding.collapsingToolbar.setBackgroundColor((themeStyle as attachments.ThemeColors).color)
        val textColor = (themeStyle as attachments.ThemeColors).textColor
        listOf(binding.toolbarExpandedTitle, binding.toolbarSubtitle, binding.toolbarSubtitle2).forEach { it.setTextColor(textColor) }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this, getString(R.string.hs_beacon_message_title)))
        // Each standard field reports to its own handler, custom fields are dispatched with their
        // field and value, and attachments open and remove through AttachmentHandler.
        binding.form.setup(
            onName = { MessageActionHandler(this, 2)() },
            onEmail = { MessageActionHandler(this, 3)() },
            onSubject = { MessageActionHandler(this, 4)() },
            onMessage = { MessageActionHandler(this, 5)() },
            onEdit = { MessageActionHandler(this, 7)() },
            onCustomField = { field, value -> viewModel.dispatch(SetCustomFieldEvent(field, value)) },
            open = AttachmentHandler(this, 0),
            remove = AttachmentHandler(this, 1),
        )
        lifecycle.addObserver(viewModel)
        // FormOpened is dispatched on every onCreate, including a recreation that reuses the
        // retained view model.
        viewModel.dispatch(FormOpened)
    }

    override fun onStateChanged(viewState: ViewState) {
        super.onStateChanged(viewState)
        // Both flags are set on each state, so any state that is neither loading nor an error
        // hides both views.
        binding.beaconLoading.visible = viewState is FormLoadingState
        binding.errorView.visible = viewState is ErrorState
        when (viewState) {
            is FormState -> {
                // Each FormState renders the header, the form and the bottom bar again; the attach
                // button depends on the config's allowAttachments.
                binding.agentsHeader.renderAgents(viewState.agents)
                binding.form.render(viewState)
                binding.beaconBottomBar.setup(
                    viewState.contactFormConfigApi.allowAttachments,
                    { MessageActionHandler(this, 1)() },
                    { MessageActionHandler(this, 0)() },
                )
                binding.scrollView.show()
                binding.beaconBottomBar.show()
            }
            is MessageSent -> {
                binding.scrollView.hide()
                binding.beaconBottomBar.hide()
                binding.messageScrollableContentShadow.hide()
                // The app bar collapses at once, without animation, before the confirmation shows.
                binding.appBarLayout.setExpanded(false, false)
                // The previous-messages label is passed only when the state says there are
                // previous messages; otherwise it is null.
                binding.messageSentView.show(
                    getString(R.string.hs_beacon_message_sent_title),
                    getString(R.string.hs_beacon_message_sent_text),
                    if (viewState.showPreviousMessages) getString(R.string.hs_beacon_ask_previous) else null,
                ) { MessageActionHandler(this, 9)() }
            }
            is AttachmentNamed -> binding.form.showAttachmentError(getString(R.string.hs_beacon_message_error_attachment_named, viewState.attachmentFileName))
            is ErrorState -> binding.errorView.setErrorType(
                ErrorView.ErrorType.BeaconViewStateError(viewState.error, ErrorView.ErrorAction(null) { MessageActionHandler(this, 6)() })
            )
        }
    }

    override fun onEvent(event: ViewEvent) {
        super.onEvent(event)
        when (event) {
            is AttachmentLimitNotReached -> {
                // Clears any earlier attachment error before the picker opens.
                binding.form.showAttachmentError(null)
                val picker = Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*").addFlags(FLAGS)
                @Suppress("DEPRECATION")
                startActivityForResult(picker, REQUEST_PICK_FILE)
            }
            is AttachmentLimitReached -> binding.form.showAttachmentError(getString(R.string.hs_beacon_message_error_attachment_limit))
            is AttachmentErrorEvent -> binding.form.showAttachmentError(event.exception.message)
            is CloseScreen -> finish()
            is CloseWithoutTransition -> {
                finish()
                @Suppress("DEPRECATION")
                overridePendingTransition(0, 0)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so Back closes the screen only when the view model sends a close
        // event.
        viewModel.dispatch(BackPressed)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PICK_FILE) {
            val uri = data?.data
            // A cancelled pick and a result without a URI both become AttachmentPickerCancelled,
            // so each pick gets an answer.
            viewModel.dispatch(if (resultCode == Activity.RESULT_OK && uri != null) AttachmentSelected(uri) else AttachmentPickerCancelled.INSTANCE)
        }
    }
}
