package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class OpenArticle implements ViewAction {
  public final String url;

  public OpenArticle(String url) {
    super();
    Intrinsics.checkNotNullParameter(url, "url");
    this.url = url;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return !(other instanceof OpenArticle) ? false : Intrinsics.areEqual(this.url, ((OpenArticle)other).url);
    }
  }

  @Override
  public int hashCode() {
    return this.url.hashCode();
  }

  @Override
  public String toString() {
    return "OpenArticle(url=" + this.url + ")";
  }
}
