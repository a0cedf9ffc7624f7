/*
 * Action that opens an article by id; equality and hashing depend only on that id.
 */
package app.conversation;

import action.ViewAction;
import kotlin.jvm.internal.Intrinsics;

public final class OpenArticle implements ViewAction {
  public final String articleId;

  public OpenArticle(String articleId) {
    super();
    // A null id is rejected up front, so hashCode can call articleId.hashCode with no null check.
    Intrinsics.checkNotNullParameter(articleId, "articleId");
    this.articleId = articleId;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else {
      return !(other instanceof OpenArticle) ? false : Intrinsics.areEqual(this.articleId, ((OpenArticle)other).articleId);
    }
  }

  @Override
  public int hashCode() {
    return this.articleId.hashCode();
  }

  @Override
  public String toString() {
    return "OpenArticle(articleId=" + this.articleId + ")";
  }
}
