package app.beacon.message;

import app.mvi.ViewState;

/**
 * Common supertype of this screen's emitted states, such as FormState and MessageSent.
 */
public abstract class ScreenEvent implements ViewState {
}
