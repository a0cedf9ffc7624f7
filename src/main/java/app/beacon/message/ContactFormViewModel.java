/*
 * Drives the contact form screen. handleEvent matches each ViewAction by type: it sends a
 * navigation event, launches a coroutine to upload, load or send, saves a draft or email, or
 * rebuilds the cached FormState. Each form edit copies the cached form through FormState.copy,
 * stores the copy back, then passes it to setState, so the field and the emitted state stay in
 * step. The form stays null until it is assigned. FormOpened and FormReloadRequested start a load
 * in that case, while other handlers that need the form throw Kotlin's
 * UninitializedPropertyAccessException.
 */
package app.beacon.message;

import android.net.Uri;

import kotlin.coroutines.CoroutineContext;

import app.viewmodel.ErrorState;
import config.BeaconConfig;
import app.upload.AttachmentUpload;
import contactform.ContactFormSubmitter;
import app.contactform.FormFieldValues;
import app.contactform.MissingFields;
import app.contactform.PrefillFormSaver;
import contactform.PrefilledFormLoader;
import attachments.AttachmentUploader;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import app.conversation.LoginAction;
import app.viewmodel.BaseViewModel;
import kotlinx.coroutines.CoroutineScope;
import app.mvi.NoNavigation;
import app.viewmodel.UnhandledActionState;
import app.viewmodel.IdleState;
import action.ViewAction;
import state.ViewState;
import app.storage.BeaconPreferences;

import com.melvinia.beacon.internal.core.model.CustomFieldValue;
import com.melvinia.beacon.internal.domain.model.CustomField;
import com.melvinia.beacon.internal.domain.model.UiApiModelsKt;
import com.melvinia.beacon.internal.presentation.extensions.AttachmentExtensionsKt;
import com.melvinia.beacon.model.PreFilledForm;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

public final class ContactFormViewModel extends BaseViewModel {

    public final boolean homeExitTransition;
    /**
     * Cast to BeaconPreferences wherever it is used, so any other implementation makes those paths
     * throw ClassCastException.
     */
    public final BeaconConfig formPrefs;
    public final PrefilledFormLoader formLoader;
    public final ContactFormSubmitter formSubmitter;
    public final AttachmentUploader attachmentUploader;
    public final PrefillFormSaver prefillHandler;
    public final CoroutineContext uiContext;
    public final CoroutineContext ioContext;
    /**
     * Cached form. Each edit replaces it with a new instance; only its customFieldValues map is
     * written in place.
     */
    public FormState form;
    public final CoroutineScope coroutineScope;

    public ContactFormViewModel(
            boolean homeExitTransition, BeaconConfig formPrefs,
            PrefilledFormLoader formLoader, ContactFormSubmitter formSubmitter, AttachmentUploader attachmentUploader, PrefillFormSaver prefillHandler) {
        super();
        // The main dispatcher is used for loading and sending, and IO is used for uploads.
        CoroutineContext uiContext = Dispatchers.getMain();
        CoroutineContext ioContext = Dispatchers.getIO();
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        Intrinsics.checkNotNullParameter(ioContext, "ioContext");
        this.homeExitTransition = homeExitTransition;
        this.formPrefs = formPrefs;
        this.formLoader = formLoader;
        this.formSubmitter = formSubmitter;
        this.attachmentUploader = attachmentUploader;
        this.prefillHandler = prefillHandler;
        this.uiContext = uiContext;
        this.ioContext = ioContext;
        // CoroutineScope adds its own Job because this context holds only the exception handler.
        // Any exception that a launched coroutine doesn't catch ends up as an ErrorState through
        // setState.
        this.coroutineScope = CoroutineScopeKt.CoroutineScope(CoroutineExceptionHandlerKt.CoroutineExceptionHandler((context, e) -> { setState(new ErrorState(e)); return Unit.INSTANCE; }));
    }

    /**
     * Adds an uploaded attachment to a fresh copy of the attachments map, keyed by its file name
     * with extension. A second attachment with the same name replaces the earlier entry, and
     * LinkedHashMap keeps the earlier entry's position on a re-put.
     */
    public static final void addAttachment(
            ContactFormViewModel vm,
            AttachmentUpload attachment) {
        FormState currentForm = vm.form;
        if (currentForm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("form");
            return;
        }

        LinkedHashMap attachments = new LinkedHashMap(currentForm.attachments);
        attachments.put(AttachmentExtensionsKt.nameWithExtension(attachment.getFile()), attachment);
        currentForm = vm.form;
        if (currentForm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("form");
            return;
        }

        // Mask 503 leaves bit 8 clear and sets 16 and 32. copy therefore takes the new attachments
        // and keeps the current missingFields and formValid; the null argument is ignored.
        FormState updated = FormState.copy(currentForm, attachments, null, false, 503);
        vm.form = updated;
        vm.setState(updated);
    }

    @Override
    public void handleEvent(ViewAction action, ViewState state) {
        if (action instanceof AttachmentPickerCancelled) {
            this.sendEvent(NoNavigation.INSTANCE);
        } else {
            if (action instanceof AttachmentSelected) {
                Uri fileUri = ((AttachmentSelected)action).fileUri;
                // Only this launch uses the IO dispatcher; the load and send launches use the main
                // one.
                Function2<CoroutineScope, Continuation<? super Unit>, Object> upload = (scope, cont) -> UploadAttachmentContinuationKt.uploadAttachment(this, fileUri, cont);
                BuildersKt.launch(this.coroutineScope, this.ioContext, CoroutineStart.DEFAULT, upload);
            } else if (action instanceof AttachmentRequested) {
                FormState currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                // Three or more attachments count as the limit. Fewer navigate to
                // AttachmentLimitNotReached.
                this.sendEvent(currentForm.attachments.size() >= 3 ? AttachmentLimitReached.INSTANCE : AttachmentLimitNotReached.INSTANCE);
            } else if (action instanceof AttachmentRemoved) {
                AttachmentRemoved removed = (AttachmentRemoved)action;
                FormState currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                LinkedHashMap attachments = new LinkedHashMap(currentForm.attachments);
                // Removing a name that isn't in the map leaves the copy unchanged, yet a new form
                // is still stored and emitted.
                attachments.remove(removed.attachmentFileName);
                currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                // Same mask as addAttachment, so only the attachments map is replaced.
                FormState updated = FormState.copy(currentForm, attachments, null, false, 503);
                this.form = updated;
                this.setState(updated);
            } else if (action instanceof FormOpened) {
                FormState currentForm = this.form;
                // A cached form is re-emitted as it is; only a null form triggers a load on the
                // main dispatcher.
                if (currentForm != null) {
                    this.setState(currentForm);
                } else {
                    Function2<CoroutineScope, Continuation<? super Unit>, Object> load = (scope, cont) -> LoadFormContinuationKt.loadForm(this, cont);
                    BuildersKt.launch(this.coroutineScope, this.uiContext, CoroutineStart.DEFAULT, load);
                }
            } else if (action instanceof FormReloadRequested) {
                // Handled exactly like FormOpened.
                FormState form = this.form;
                if (form != null) {
                    this.setState(form);
                } else {
                    Function2<CoroutineScope, Continuation<? super Unit>, Object> load = (scope, cont) -> LoadFormContinuationKt.loadForm(this, cont);
                    BuildersKt.launch(this.coroutineScope, this.uiContext, CoroutineStart.DEFAULT, load);
                }
            } else if (action instanceof SendMessageRequested) {
                // The request is passed through to the send coroutine on the main dispatcher.
                // Failures it doesn't catch become an ErrorState through the scope's handler.
                Function2<CoroutineScope, Continuation<? super Unit>, Object> send = (scope, cont) -> SendFormContinuationKt.sendForm(this, (SendMessageRequested)action, cont);
                BuildersKt.launch(this.coroutineScope, this.uiContext, CoroutineStart.DEFAULT, send);
            } else if (action instanceof NameChanged) {
                FormState currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                boolean nameFlag;
                // The name is flagged missing only when the form shows a name field and the
                // typed text is blank.
                if (currentForm.contactFormConfigApi.getShowName() && StringsKt.isBlank(((NameChanged)action).name)) {
                    nameFlag = true;
                } else {
                    nameFlag = false;
                }

                currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                // updateForm receives this copy together with its own isValid result, so the
                // stored formValid always matches the stored missingFields.
                MissingFields missingFields = MissingFields.copy(currentForm.missingFields, nameFlag, false, false, false, null, 30);
                this.updateForm(missingFields.isValid(), missingFields);
            } else if (action instanceof SubjectChanged) {
                FormState currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                boolean subjectFlag;
                // Same rule as the name: the subject is flagged only when the form shows a subject
                // field and the text is blank.
                if (currentForm.contactFormConfigApi.getShowSubject() && StringsKt.isBlank(((SubjectChanged)action).subject)) {
                    subjectFlag = true;
                } else {
                    subjectFlag = false;
                }

                currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                MissingFields missingFields = MissingFields.copy(currentForm.missingFields, false, subjectFlag, false, false, null, 29);
                this.updateForm(missingFields.isValid(), missingFields);
            } else if (action instanceof MessageChanged) {
                // No show setting is consulted, so a blank message is always flagged; for example,
                // "   " counts as blank.
                boolean messageFlag = StringsKt.isBlank(((MessageChanged)action).message);

                FormState currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                MissingFields missingFields = MissingFields.copy(currentForm.missingFields, false, false, messageFlag, false, null, 27);
                this.updateForm(missingFields.isValid(), missingFields);
            } else if (action instanceof EmailChanged) {
                boolean emailFlag;
                // When preferences already hold an email, the field is never flagged. Otherwise
                // the typed email is flagged when it fails isValidEmail.
                if (!((BeaconPreferences)this.formPrefs).hasEmail()) {
                    String email = ((EmailChanged)action).email;
                    Intrinsics.checkNotNullParameter(email, "<this>");
                    emailFlag = !com.melvinia.beacon.internal.data.extensions.EmailExtensionsKt.isValidEmail(email);
                } else {
                    emailFlag = false;
                }

                FormState currentForm = this.form;
                if (currentForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                MissingFields missingFields = MissingFields.copy(currentForm.missingFields, false, false, false, emailFlag, null, 23);
                this.updateForm(missingFields.isValid(), missingFields);
            } else if (action instanceof SetCustomFieldEvent) {
                FormState formState = this.form;
                if (formState == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                CustomField field = ((SetCustomFieldEvent)action).customField;
                CustomFieldValue value = ((SetCustomFieldEvent)action).fieldValue;
                // Written straight into the cached form's map before the missing-field checks.
                // Because copy passes that same map along, every FormState built from this form
                // sees the new value.
                formState.customFieldValues.put(field.getId(), value.getValue());
                MissingFields missingFields;
                // Read as (filled and non-empty) or optional. A filled value, or any optional
                // field, removes the field from the missing list; a required field left empty adds
                // it. For example, a required field with id 7 set to "" takes the else branch and
                // is added if not already listed.
                if (!Intrinsics.areEqual(value, UiApiModelsKt.getEmptyCustomFieldValue()) && value.getValue().length() != 0 || !field.getRequired()) {
                    FormState current = this.form;
                    if (current == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("form");
                        return;
                    }

                    // Look up this field among the currently missing custom fields
                    CustomField missingField = null;
                    // Matched by id rather than by object equality, so a different CustomField
                    // instance with the same id still counts.
                    Iterator iterator = current.missingFields.customFields.iterator();
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (((CustomField)candidate).getId() == field.getId()) {
                            missingField = (CustomField)candidate;
                            break;
                        }
                    }

                    if (missingField != null) {
                        FormState latest = this.form;
                        if (latest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("form");
                            return;
                        }

                        List remaining = CollectionsKt.toMutableList(latest.missingFields.customFields);
                        // Removes the listed instance found above, and the new MissingFields is
                        // built from the shortened list.
                        remaining.remove(missingField);
                        latest = this.form;
                        if (latest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("form");
                            return;
                        }

                        missingFields = MissingFields.copy(latest.missingFields, false, false, false, false, remaining, 15);
                    } else {
                        // The field is already absent, so null means no change.
                        missingFields = null;
                    }
                } else {
                    FormState formRef = this.form;
                    if (formRef == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("form");
                        return;
                    }

                    // Look up this field among the currently missing custom fields
                    CustomField missingField = null;
                    Iterator iterator = formRef.missingFields.customFields.iterator();
                    while (iterator.hasNext()) {
                        Object candidate = iterator.next();
                        if (((CustomField)candidate).getId() == field.getId()) {
                            missingField = (CustomField)candidate;
                            break;
                        }
                    }

                    // Added only when not already listed, so repeated empty edits don't duplicate
                    // the entry.
                    if (missingField == null) {
                        FormState latest = this.form;
                        if (latest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("form");
                            return;
                        }

                        List missing = CollectionsKt.toMutableList(latest.missingFields.customFields);
                        missing.add(field);
                        latest = this.form;
                        if (latest == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("form");
                            return;
                        }

                        missingFields = MissingFields.copy(latest.missingFields, false, false, false, false, missing, 15);
                    } else {
                        // Already listed, so there is no change.
                        missingFields = null;
                    }
                }

                FormState latestForm = this.form;
                if (latestForm == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("form");
                    return;
                }

                // Validity comes from the new MissingFields when one was built, otherwise from the
                // stored one. Either way updateForm stores and emits a fresh form, even when
                // nothing changed.
                boolean formValid = (missingFields == null ? latestForm.missingFields : missingFields).isValid();
                if (missingFields == null) {
                    latestForm = this.form;
                    if (latestForm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("form");
                        return;
                    }

                    missingFields = latestForm.missingFields;
                }

                this.updateForm(formValid, missingFields);
            } else if (action instanceof FormFieldValuesChanged) {
                ViewState currentState = this.getCurrentState();

                // Once MessageSent is current, edits are not saved as prefill. A null current
                // state is treated as IdleState.
                if (!((currentState == null ? IdleState.INSTANCE : currentState) instanceof MessageSent)) {
                    PrefillFormSaver prefillHandler = this.prefillHandler;
                    FormFieldValues formFieldValues = ((FormFieldValuesChanged)action).formFieldValues;
                    Intrinsics.checkNotNullParameter(formFieldValues, "formFieldValues");
                    // Only custom fields with a non-empty value are kept, keyed by field id; for
                    // example, {field 3: "abc", field 5: ""} becomes {3: "abc"}.
                    Map<Integer, String> customFieldValues = new LinkedHashMap<>();
                    for (Map.Entry entry : formFieldValues.customFieldValues.entrySet()) {
                        if (((CustomFieldValue) entry.getValue()).getValue().length() > 0) {
                            customFieldValues.put(((CustomField) entry.getKey()).getId(),
                                    ((CustomFieldValue) entry.getValue()).getValue());
                        }
                    }
                    List attachments = formFieldValues.attachments;
                    String message = formFieldValues.message;
                    String email = formFieldValues.email;
                    String name = formFieldValues.name;
                    String subject = formFieldValues.subject;
                    PreFilledForm prefilledForm = new PreFilledForm(name, subject, message, customFieldValues, attachments, email);
                    // Requires the saver's preferences to be BeaconPreferences. The draft is
                    // written only when it differs from the saved one, so unchanged edits cause no
                    // write.
                    BeaconPreferences preferences = (BeaconPreferences) prefillHandler.preferences;
                    if (!Intrinsics.areEqual(prefilledForm, preferences.getSavedContactFormDraft())) {
                        preferences.setSavedContactFormDraft(prefilledForm);
                    }
                }
            } else if (action instanceof CloseRequested) {
                // A close request always carries the configured transition flag.
                this.sendEvent(new CloseScreen(this.homeExitTransition));
            } else if (action instanceof BackPressed) {
                // A back press closes like a close request when homeExitTransition is true;
                // otherwise it closes with no transition.
                this.sendEvent(this.homeExitTransition ? new CloseScreen(this.homeExitTransition) : CloseWithoutTransition.INSTANCE);
            } else if (action instanceof LoginAction) {
                String email = ((LoginAction)action).email;
                Intrinsics.checkNotNullParameter(email, "<this>");
                // An invalid email is ignored, and no state or event is emitted.
                if (com.melvinia.beacon.internal.data.extensions.EmailExtensionsKt.isValidEmail(email)) {
                    ((BeaconPreferences)this.formPrefs).setEmail(email);
                }
            } else {
                // Any unhandled action emits UnhandledActionState.
                this.setState(UnhandledActionState.INSTANCE);
            }
        }

    }

    /**
     * Replaces missingFields and formValid on the cached form and emits the result. Mask 463 sets
     * bit 8 and clears 16 and 32, so copy keeps the current attachments and uses the two given
     * values. For example, updateForm(false, m) yields a form holding m with formValid false.
     */
    public final void updateForm(boolean formValid, MissingFields missingFields) {
        FormState currentForm = this.form;
        if (currentForm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("form");
            return;
        }

        FormState updated = FormState.copy(currentForm, null, missingFields, formValid, 463);
        this.form = updated;
        this.setState(updated);
    }
}
