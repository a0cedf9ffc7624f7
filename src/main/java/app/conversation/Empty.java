/*
 * Field-less view state used only through its shared INSTANCE.
 */
package app.conversation;

import state.ViewState;

public final class Empty extends ViewState {
  public static final Empty INSTANCE = new Empty();
}
