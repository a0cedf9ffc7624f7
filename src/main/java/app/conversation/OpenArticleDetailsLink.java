/*
 * Action asking to open an article from a link, holding the url and a map named linkedArticleUrls;
 * equality, hashing and the text form use both values.
 */
package app.conversation;

import action.ViewAction;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class OpenArticleDetailsLink implements ViewAction {
    public final Map linkedArticleUrls;
    public final String url;

    /**
     * The url is checked first and then the map, each throwing NullPointerException naming the
     * parameter if null, before either field is set.
     */
    public OpenArticleDetailsLink(String url, Map linkedArticleUrls) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(linkedArticleUrls, "linkedArticleUrls");
        this.url = url;
        this.linkedArticleUrls = linkedArticleUrls;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OpenArticleDetailsLink)) {
                return false;
            }
            OpenArticleDetailsLink openArticleDetailsLink = (OpenArticleDetailsLink) obj;
            if (!Intrinsics.areEqual(this.url, openArticleDetailsLink.url) || !Intrinsics.areEqual(this.linkedArticleUrls, openArticleDetailsLink.linkedArticleUrls)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // The url hash is multiplied by 31 and the map hash is added: url "a" (97) with an empty
        // map (hash 0) gives 3007.
        return this.linkedArticleUrls.hashCode() + (this.url.hashCode() * 31);
    }

    public final String toString() {
        // The text form is labelled OpenArticleLink, not the class name.
        return "OpenArticleLink(url=" + this.url + ", linkedArticleUrls=" + this.linkedArticleUrls + ")";
    }
}
