/*
 * Field-less view state that code refers to through its single INSTANCE.
 */
package app.conversation;

import state.ViewState;

public final class Ready extends ViewState {
  public static final Ready INSTANCE = new Ready();
}
