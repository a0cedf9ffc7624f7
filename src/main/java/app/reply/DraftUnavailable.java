/*
 * Singleton view state set when closing cannot save the draft.
 */
package app.reply;

import state.ViewState;

public final class DraftUnavailable extends ViewState {
    public static final DraftUnavailable INSTANCE = new DraftUnavailable();
}
