/*
 * Action for a clicked link, carrying its url and a map named linkedArticleUrls; equality, hashing
 * and the text form use both, so the same url with a different map is a different action.
 */
package app.conversation;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class LinkClicked implements action.ViewAction {
    public final Map linkedArticleUrls;
    public final String url;

    /**
     * The url is null-checked first and then the map, and a null throws NullPointerException
     * naming the failing parameter.
     */
    public LinkClicked(String url, Map linkedArticleUrls) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(linkedArticleUrls, "linkedArticleUrls");
        this.url = url;
        this.linkedArticleUrls = linkedArticleUrls;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof LinkClicked)) {
                return false;
            }
            LinkClicked linkClicked = (LinkClicked) obj;
            if (!Intrinsics.areEqual(this.url, linkClicked.url) || !Intrinsics.areEqual(this.linkedArticleUrls, linkClicked.linkedArticleUrls)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // The url hash is multiplied by 31 and the map's hash is added; under the Map contract,
        // the map's hash is the sum of its entry hashes.
        return this.linkedArticleUrls.hashCode() + (this.url.hashCode() * 31);
    }

    public final String toString() {
        return "LinkClicked(url=" + this.url + ", linkedArticleUrls=" + this.linkedArticleUrls + ")";
    }
}
