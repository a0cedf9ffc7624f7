/*
 * Answer state pairing an ask state with a suggestions answer, the focus mode and the current home
 * tab; equality requires all four to match, with the focus mode and tab compared by reference.
 */
package app.conversation;

import com.melvinia.beacon.model.FocusMode;

import app.home.HomeTab;
import kotlin.jvm.internal.Intrinsics;

public final class SuggestionsAnswerState extends AnswerState {
  public final Ask ask;
  public final WithSuggestions answer;
  public final FocusMode focusMode;
  public final HomeTab currentTab;

  public SuggestionsAnswerState(Ask ask, WithSuggestions answer, FocusMode focusMode, HomeTab currentTab) {
    super();
    // Only the focus mode and tab are checked here, but hashCode also calls into ask and answer,
    // so those must be non-null as well.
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
      return !(other instanceof SuggestionsAnswerState) ? false : Intrinsics.areEqual(this.ask, ((SuggestionsAnswerState)other).ask) && Intrinsics.areEqual(this.answer, ((SuggestionsAnswerState)other).answer) && this.focusMode == ((SuggestionsAnswerState)other).focusMode && this.currentTab == ((SuggestionsAnswerState)other).currentTab;
    }
  }

  @Override
  public int hashCode() {
    // Combines four hashes with 31 as the multiplier, using the answer's suggestions list hash
    // rather than the answer's own.
    return ((this.ask.hashCode() * 31 + this.answer.suggestions.hashCode()) * 31 + this.focusMode.hashCode()) * 31 + this.currentTab.hashCode();
  }

  @Override
  public String toString() {
    // The label WithSuggestions matches the one the answer's own toString prints.
    return "WithSuggestions(ask=" + this.ask + ", answer=" + this.answer + ", focusMode=" + this.focusMode + ", currentTab=" + this.currentTab + ")";
  }
}
