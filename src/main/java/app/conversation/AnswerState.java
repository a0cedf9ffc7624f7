/*
 * Abstract view-state base that the search and suggestions answer states extend.
 */
package app.conversation;

import state.ViewState;

public abstract class AnswerState extends ViewState {
}
