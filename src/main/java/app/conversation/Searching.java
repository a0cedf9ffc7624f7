/*
 * Field-less view state that code uses through its shared INSTANCE.
 */
package app.conversation;

import state.ViewState;

public final class Searching extends ViewState {
  public static final Searching INSTANCE = new Searching();
}
