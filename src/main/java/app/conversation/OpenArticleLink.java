/*
 * Action that opens an article by URL string; equality and the hash come from the URL alone.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class OpenArticleLink implements ViewAction {
  public final String url;

  public OpenArticleLink(String url) {
    super();
    // Rejecting a null URL here lets hashCode use url.hashCode directly.
    Intrinsics.checkNotNullParameter(url, "url");
    this.url = url;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return !(other instanceof OpenArticleLink) ? false : Intrinsics.areEqual(this.url, ((OpenArticleLink)other).url);
    }
  }

  @Override
  public int hashCode() {
    return this.url.hashCode();
  }

  @Override
  public String toString() {
    return "OpenArticleLink(url=" + this.url + ")";
  }
}
