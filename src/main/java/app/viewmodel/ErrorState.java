package app.viewmodel;

import state.ViewState;

/**
 * State of a screen whose work failed; error is the cause. Screens with their own failure states
 * extend it.
 */
public class ErrorState extends ViewState {
    public final Throwable error;

    public ErrorState(Throwable error) {
        this.error = error;
    }
}
