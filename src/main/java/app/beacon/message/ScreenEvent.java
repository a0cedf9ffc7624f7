/*
 * Abstract ViewState base for FormState, MessageSent, FormValidationError and AttachmentNamed.
 */
package app.beacon.message;

import state.ViewState;

public abstract class ScreenEvent extends ViewState {
}
