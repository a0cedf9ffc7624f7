/*
 * Field-less view state whose shared INSTANCE is its only use.
 */
package app.conversation;

import state.ViewState;

public final class Loading extends ViewState {
  public static final Loading INSTANCE = new Loading();
}
