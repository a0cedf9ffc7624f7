/*
 * Answer state pairing an ask state with a search answer, the focus mode and the current home tab;
 * it equals another only when all four match, with the focus mode and tab compared by reference.
 */
package app.conversation;

import com.melvinia.beacon.model.FocusMode;

import app.home.HomeTab;
import kotlin.jvm.internal.Intrinsics;

public final class SearchAnswerState extends AnswerState {
  public final Ask ask;
  public final WithSearch answer;
  public final FocusMode focusMode;
  public final HomeTab currentTab;

  public SearchAnswerState(Ask ask, WithSearch answer, FocusMode focusMode, HomeTab currentTab) {
    super();
    // Only the focus mode and tab are checked, but hashCode also dereferences ask and answer, so
    // those must be non-null too.
    Intrinsics.checkNotNullParameter(focusMode, "focusMode");
    Intrinsics.checkNotNullParameter(currentTab, "currentTab");
    this.ask = ask;
    this.answer = answer;
    this.focusMode = focusMode;
    this.currentTab = currentTab;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return !(other instanceof SearchAnswerState) ? false : Intrinsics.areEqual(this.ask, ((SearchAnswerState)other).ask) && Intrinsics.areEqual(this.answer, ((SearchAnswerState)other).answer) && this.focusMode == ((SearchAnswerState)other).focusMode && this.currentTab == ((SearchAnswerState)other).currentTab;
    }
  }

  @Override
  public int hashCode() {
    // Folds four hashes with 31 as the multiplier, taking the answer's search result hash rather
    // than the answer's own.
    return ((this.ask.hashCode() * 31 + this.answer.searchResult.hashCode()) * 31 + this.focusMode.hashCode()) * 31 + this.currentTab.hashCode();
  }

  @Override
  public String toString() {
    // The label WithSearch is the same one the answer's own toString prints.
    return "WithSearch(ask=" + this.ask + ", answer=" + this.answer + ", focusMode=" + this.focusMode + ", currentTab=" + this.currentTab + ")";
  }
}
