/*
 * View state with no fields; code refers to its single INSTANCE.
 */
package app.conversation;

import state.ViewState;

public final class Hidden extends ViewState {
  public static final Hidden INSTANCE = new Hidden();
}
