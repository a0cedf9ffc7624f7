/*
 * Abstract view-state base that the search-result and suggestions answers extend.
 */
package app.conversation;

import state.ViewState;

public abstract class SearchState extends ViewState {
}
