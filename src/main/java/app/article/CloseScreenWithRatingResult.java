/*
 * Navigation event that closes the screen and names the home tab to select. The view model sends
 * ANSWER for a search escalation and ASK for a talk escalation. The tab must be non-null, and
 * equality compares tabs by reference.
 */
package app.article;

import app.home.HomeTab;
import kotlin.jvm.internal.Intrinsics;

public final class CloseScreenWithRatingResult extends NavigationAction {
    public final HomeTab selectedTab;
    public CloseScreenWithRatingResult(HomeTab selectedTab) {
        super();
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        this.selectedTab = selectedTab;
    }
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CloseScreenWithRatingResult)) return false;
        CloseScreenWithRatingResult that = (CloseScreenWithRatingResult) other;
        return this.selectedTab == that.selectedTab;
    }
    public final int hashCode() {
        return this.selectedTab.hashCode();
    }
    public final String toString() {
        return "CloseScreenWithRatingResult(selectedTab=" + this.selectedTab + ")";
    }
}
