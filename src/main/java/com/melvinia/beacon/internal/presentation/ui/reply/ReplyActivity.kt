/*
 * Runs the reply composer: the message field, its attached files and a bottom bar with attach and
 * send. Every edit is dispatched as ValidateForm. Attach asks the view model, which answers with
 * AttachmentsAvailable to open the picker, or with a limit or upload-error toast. Send reads the
 * current ReplyForm to dispatch the text with its attachments. The conversation id from the intent
 * goes with the load, send and close events. After a send, ReplyIdle finishes the screen, and
 * ReplyFailure hides the loading view and shows a toast.
 */
package com.melvinia.beacon.internal.presentation.ui.reply

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.conversation.AttachmentSelected
import app.conversation.CloseScreen
import app.conversation.DeleteAttachment
import app.conversation.LoadForm
import app.conversation.OpenAttachmentFilePicker
import app.conversation.SendReply
import app.conversation.ValidateForm
import app.mvi.ViewEvent
import app.reply.AttachmentLimitReached
import app.reply.AttachmentUploadError
import app.reply.AttachmentsAvailable
import app.reply.CloseReplyScreen
import app.reply.EmptyReply
import app.reply.ReplyFailure
import app.reply.ReplyForm
import app.reply.ReplyIdle
import app.reply.ReplyViewModel
import app.upload.AttachmentUpload
import attachments.BeaconActivity
import beacon.ui.binding.ComposerBinding
import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import com.melvinia.beacon.ui.R
import events.EventBus
import extensions.hide
import extensions.show
import state.ViewState
import viewmodel.PendingEvent

/**
 * Writes a reply to a conversation (EXTRA_MESSAGE), with up to three attachments. Closing keeps
 * the draft for the next time; sending adds the reply and returns to the thread (RESULT_OK).
 */
class ReplyActivity : BeaconActivity() {

    companion object {
        const val REQUEST_PICK_FILE = 1021
    }

    internal val viewModel: ReplyViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = getKoin().get<ReplyViewModel>() as T
        }).get(ReplyViewModel::class.java)
    }

    lateinit var binding: ComposerBinding
        private set

    /**
     * A missing extra gives an empty id rather than null.
     */
    private val conversationId: String get() = intent.getStringExtra(ConversationActivity.EXTRA_MESSAGE).orEmpty()

    override fun getEventBus(): EventBus = object : EventBus {
        override val state: LiveData<out ViewState> get() = viewModel.stateData
        override val events: LiveData<PendingEvent> get() = viewModel.events
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = inflateBinding()
        setContentView(binding.root)
        // Both views start hidden; the loading view shows only while a send is in progress.
        binding.loadingView.hide()
        binding.errorView.hide()
        // Attachments are always enabled here. Pressing attach only asks the view model, and the
        // picker opens on its AttachmentsAvailable event.
        binding.composerBottomBar.setup(true, { viewModel.dispatch(OpenAttachmentFilePicker.INSTANCE) }, ::send)
        binding.messageInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Every edit is dispatched for validation, including the draft that setText puts back.
            override fun afterTextChanged(s: Editable?) = viewModel.dispatch(ValidateForm(s.toString()))
        })
        lifecycle.addObserver(viewModel)
        // Dispatched on each creation; the ReplyForm that results carries the draft and the
        // attachments.
        viewModel.dispatch(LoadForm(conversationId))
    }

    /** The views of hs_beacon_activity_compose_reply (app.actions.BindingFactory's reply kind, written out). */
    private fun inflateBinding(): ComposerBinding {
        val root = layoutInflater.inflate(R.layout.hs_beacon_activity_compose_reply, null, false)
        return ComposerBinding(
            root as ConstraintLayout,
            root.findViewById(R.id.attachmentContainerView),
            root.findViewById(R.id.beaconLoading),
            root.findViewById(R.id.errorView),
            root.findViewById(R.id.replyBottomBar),
            root.findViewById(R.id.replyMessage),
            root.findViewById(R.id.replyMessageInputLayout),
        )
    }

    private fun send() {
        // Send does nothing unless the current state is a ReplyForm, because the attachments are
        // taken from it.
        val form = viewModel.stateData.value as? ReplyForm ?: return
        // The loading view stays up until ReplyIdle finishes the screen or ReplyFailure hides it.
        binding.loadingView.show()
        viewModel.dispatch(SendReply(conversationId, binding.messageInput.text.toString(), form.attachments.values.toList()))
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called. Back hands the current text to the view model as the draft, and the
        // screen closes only on CloseReplyScreen.
        viewModel.dispatch(CloseScreen(conversationId, binding.messageInput.text.toString()))
    }

    override fun onStateChanged(viewState: ViewState) {
        super.onStateChanged(viewState)
        when (viewState) {
            is ReplyForm -> {
                // The stored draft comes back into an empty message once, when the form loads.
                if (binding.messageInput.text.isNullOrEmpty() && viewState.draft.isNotEmpty()) {
                    binding.messageInput.setText(viewState.draft)
                }
                @Suppress("UNCHECKED_CAST")
                binding.attachments.render(
                    viewState.attachments as Map<String, AttachmentUpload>,
                    {},
                    { name -> viewModel.dispatch(DeleteAttachment(name)) }
                )
            }
            is ReplyIdle -> {
                // RESULT_OK tells the screen that started this one that the reply went through.
                setResult(RESULT_OK)
                finish()
            }
            is ReplyFailure -> {
                binding.loadingView.hide()
                Toast.makeText(this, R.string.hs_beacon_reply_failed, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onEvent(event: ViewEvent) {
        super.onEvent(event)
        when (event) {
            is AttachmentsAvailable -> startActivityForResult(
                Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"),
                REQUEST_PICK_FILE
            )
            is AttachmentLimitReached -> Toast.makeText(this, R.string.hs_beacon_reply_attachment_limit, Toast.LENGTH_LONG).show()
            is AttachmentUploadError -> Toast.makeText(this, event.exception.message, Toast.LENGTH_LONG).show()
            is EmptyReply -> Toast.makeText(this, R.string.hs_beacon_reply_empty, Toast.LENGTH_LONG).show()
            is CloseReplyScreen -> finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Only a successful pick with a URI is dispatched; a cancelled pick is dropped without
        // telling the view model.
        if (requestCode == REQUEST_PICK_FILE && resultCode == RESULT_OK && uri != null) {
            viewModel.dispatch(AttachmentSelected(uri))
        }
    }
}
