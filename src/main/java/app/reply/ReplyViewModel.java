/*
 * Drives the reply screen: handleEvent maps each ViewAction either to a new state via setState or
 * to a one-off event via sendEvent. The current ReplyForm lives in form. The first LoadForm
 * creates it from the stored draft, and copyWith replaces it on each attachment or validation
 * change. Most form events throw if form is unset. Drafts persist through draftStore, keyed by
 * conversation id, when the screen closes. Attachment picking and sending run as coroutines in
 * scope, whose handler turns any failure into ReplyFailure.
 */
package app.reply;

import app.viewmodel.BaseViewModel;
import app.viewmodel.UnhandledActionState;
import app.viewmodel.IdleState;
import state.ViewState;

import config.BeaconConfig;

import app.conversation.AttachmentSelected;
import app.conversation.CloseScreen;
import app.conversation.DeleteAttachment;
import app.conversation.LoadForm;
import app.conversation.OpenAttachmentFilePicker;
import app.conversation.SendReply;
import app.conversation.ValidateForm;

import app.conversation2.ConversationSyncer;

import app.cache.ConversationCache;

import action.ViewAction;

import app.storage.BeaconPreferences;

import app.upload.AttachmentUpload;

import attachments.AttachmentUploader;

import com.melvinia.beacon.internal.core.model.ContactFormConfigApi;
import com.melvinia.beacon.internal.presentation.extensions.AttachmentExtensionsKt;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ReplyViewModel extends BaseViewModel<ViewAction, ViewState> {
    public final BeaconConfig contactFormProvider;
    public final ConversationCache draftStore;
    public final AttachmentUploader attachmentUploader;
    public final ConversationSyncer conversationSyncer;
    /**
     * Unset until the first LoadForm; readers throw UninitializedPropertyAccessException while it
     * is null.
     */
    public ReplyForm form;
    public final CoroutineContext ioContext;
    /**
     * The draft LoadForm found for the conversation, set only when the form is first built.
     */
    public String originalDraft;
    public final CoroutineContext uiContext;
    /**
     * When true, CloseScreen saves nothing and sets DraftUnavailable instead.
     */
    public boolean draftLocked;
    // ErrorLogHandler's reply index, written out: a failed coroutine sets ReplyFailure.
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(CoroutineExceptionHandlerKt.CoroutineExceptionHandler(
            (context, exception) -> { setState(new ReplyFailure(exception)); return Unit.INSTANCE; }));
    public final String defaultDraft = "";

    public ReplyViewModel(ConversationSyncer conversationSyncer, BeaconConfig beaconConfig, ConversationCache draftStore, AttachmentUploader attachmentUploader) {
        this.conversationSyncer = conversationSyncer;
        this.contactFormProvider = beaconConfig;
        this.draftStore = draftStore;
        this.attachmentUploader = attachmentUploader;
        this.uiContext = Dispatchers.getMain();
        this.ioContext = Dispatchers.getIO();
    }

    /**
     * The attachments are copied into a new map so the previous form's map is left unchanged. An
     * upload whose name with extension matches an existing key replaces that entry; otherwise it
     * is appended in insertion order.
     */
    public static final void addAttachment(ReplyViewModel replyViewModel, AttachmentUpload attachmentUpload) {
        ReplyForm replyForm = replyViewModel.form;
        if (replyForm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("form");
            throw null;
        }
        LinkedHashMap mutableMap = new LinkedHashMap(replyForm.attachments);
        mutableMap.put(AttachmentExtensionsKt.nameWithExtension(attachmentUpload.getFile()), attachmentUpload);
        ReplyForm latestForm = replyViewModel.form;
        if (latestForm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("form");
            throw null;
        }
        List uploads = CollectionsKt.toList(mutableMap.values());
        // Mask 19 keeps message and draft. Validity is recomputed with the new uploads, so adding
        // any attachment makes the form valid.
        replyViewModel.form = ReplyForm.copyWith(latestForm, null, mutableMap, isFormValid(latestForm.message, uploads), null, 19);
        replyViewModel.setState(replyViewModel.form);
    }

    @Override
    public final void handleEvent(ViewAction viewEvent, ViewState currentState) {
        ReplyForm replyForm = null;
        if (viewEvent instanceof OpenAttachmentFilePicker) {
            ReplyForm currentForm = this.form;
            if (currentForm != null) {
                // The picker is refused once three or more attachments are held.
                sendEvent(currentForm.attachments.size() >= 3 ? AttachmentLimitReached.INSTANCE : AttachmentsAvailable.INSTANCE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("form");
                throw null;
            }
        }
        if (viewEvent instanceof AttachmentSelected) {
            AttachmentSelected attachmentSelected = (AttachmentSelected) viewEvent;
            // The selected file is handled by ChatItemHolder on ioContext inside scope, so its
            // failures end in ReplyFailure.
            BuildersKt.launch(this.scope, this.ioContext, CoroutineStart.DEFAULT, new ChatItemHolder(this, attachmentSelected.fileUri));
            return;
        }
        if (viewEvent instanceof DeleteAttachment) {
            DeleteAttachment deleteAttachment = (DeleteAttachment) viewEvent;
            ReplyForm currentForm = this.form;
            if (currentForm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("form");
                throw null;
            }
            LinkedHashMap mutableMap = new LinkedHashMap(currentForm.attachments);
            // Removing a name that is not present leaves the map unchanged, but a new form and
            // state are still emitted.
            mutableMap.remove(deleteAttachment.fileName);
            ReplyForm latestForm = this.form;
            if (latestForm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("form");
                throw null;
            }
            List uploads = CollectionsKt.toList(mutableMap.values());
            // Validity is recomputed, so deleting the last attachment while the message is blank
            // makes the form invalid.
            this.form = ReplyForm.copyWith(latestForm, null, mutableMap, isFormValid(latestForm.message, uploads), null, 19);
            setState(this.form);
            return;
        }
        boolean isLoadForm = viewEvent instanceof LoadForm;
        ConversationCache draftStore = this.draftStore;
        String draft = "";
        if (isLoadForm) {
            // Only the first LoadForm builds the form; later ones re-emit the existing form, even
            // for a different conversationId.
            ReplyForm existingForm = this.form;
            if (existingForm == null) {
                // contactFormProvider is cast to BeaconPreferences here, so any other BeaconConfig
                // throws ClassCastException.
                ContactFormConfigApi contactFormConfig = ((BeaconPreferences) this.contactFormProvider).getContactFormConfig();
                String conversationId = ((LoadForm) viewEvent).conversationId;
                draftStore.getClass();
                Intrinsics.checkNotNullParameter(conversationId, "conversationId");
                String storedDraft = draftStore.load().get(conversationId);
                if (storedDraft != null) {
                    draft = storedDraft;
                }
                this.originalDraft = draft;
                // The message starts as defaultDraft while the loaded text is kept as draft.
                // formValid is true whenever that draft has any characters.
                replyForm = new ReplyForm(contactFormConfig, this.defaultDraft, new LinkedHashMap(), draft.length() > 0, this.originalDraft);
                this.form = replyForm;
            }
            if (replyForm == null) {
                replyForm = existingForm;
            }
            setState(replyForm);
            return;
        }
        if (viewEvent instanceof ValidateForm) {
            ReplyForm currentForm = this.form;
            // Unlike the other form events, validating before LoadForm emits IdleState instead of
            // throwing.
            if (currentForm == null) {
                setState(IdleState.INSTANCE);
                return;
            }
            String message = ((ValidateForm) viewEvent).message;
            List uploads = CollectionsKt.toList(currentForm.attachments.values());
            // Mask 5 keeps the attachments, takes the new message and replaces the draft with
            // defaultDraft. Validity follows the new message and the current uploads.
            this.form = ReplyForm.copyWith(currentForm, message, null, isFormValid(message, uploads), this.defaultDraft, 5);
            setState(this.form);
            return;
        }
        if (viewEvent instanceof CloseScreen) {
            if (this.draftLocked) {
                setState(DraftUnavailable.INSTANCE);
                return;
            }
            CloseScreen closeScreen = (CloseScreen) viewEvent;
            draftStore.getClass();
            String conversationId = closeScreen.conversationId;
            Intrinsics.checkNotNullParameter(conversationId, "conversationId");
            String newDraft = closeScreen.draft;
            Intrinsics.checkNotNullParameter(newDraft, "draft");
            // The whole draft map is loaded, one entry is overwritten and the map is saved back,
            // so other conversations' drafts survive. A blank draft is still stored.
            LinkedHashMap drafts = draftStore.load();
            drafts.put(conversationId, newDraft);
            draftStore.save(drafts);
            // hasDraft is false for blank text, so a draft of "   " is stored yet reported as no
            // draft.
            sendEvent(new CloseReplyScreen(!StringsKt.isBlank(newDraft)));
            return;
        }
        // Any action not matched above sets UnhandledActionState.
        if (!(viewEvent instanceof SendReply)) {
            setState(UnhandledActionState.INSTANCE);
            return;
        }
        SendReply sendReply = (SendReply) viewEvent;
        String message = sendReply.message;
        List attachments = sendReply.attachments;
        // Validity here uses the message and attachments carried by SendReply, not the held form.
        // An invalid reply only emits EmptyReply.
        if (!isFormValid(message, attachments)) {
            sendEvent(EmptyReply.INSTANCE);
            return;
        }
        String conversationId = sendReply.conversationId;
        // Sending runs as SendReplyJob on uiContext inside scope.
        BuildersKt.launch(this.scope, this.uiContext, CoroutineStart.DEFAULT, new SendReplyJob(this, conversationId, message, attachments));
    }

    /**
     * A form is valid when it has at least one attachment or a message with a non-whitespace
     * character. ("  ", []) is invalid, while ("", [file]) is valid.
     */
    public static boolean isFormValid(String message, List attachments) {
        return !attachments.isEmpty() || !StringsKt.isBlank(message);
    }
}
