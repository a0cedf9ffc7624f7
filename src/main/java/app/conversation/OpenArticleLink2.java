package app.conversation;

import action.ViewAction;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equal only when both url and linkedArticleUrls match.
 */
public final class OpenArticleLink2 implements ViewAction {
    public final Map linkedArticleUrls;
    public final String url;

    public OpenArticleLink2(String url, Map map) {
        Intrinsics.checkNotNullParameter(url, "url");
        // Both arguments must be non-null, because equals and hashCode use them unchecked.
        Intrinsics.checkNotNullParameter(map, "linkedArticleUrls");
        this.url = url;
        this.linkedArticleUrls = map;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OpenArticleLink2)) {
                return false;
            }
            OpenArticleLink2 openArticleLink2 = (OpenArticleLink2) obj;
            if (!Intrinsics.areEqual(this.url, openArticleLink2.url) || !Intrinsics.areEqual(this.linkedArticleUrls, openArticleLink2.linkedArticleUrls)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public final int hashCode() {
        // Combined as url hash times 31 plus the map hash; int overflow simply wraps.
        return this.linkedArticleUrls.hashCode() + (this.url.hashCode() * 31);
    }

    public final String toString() {
        return "OpenArticleLink(url=" + this.url + ", linkedArticleUrls=" + this.linkedArticleUrls + ")";
    }
}
