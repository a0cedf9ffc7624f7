package attachments;

/**
 * getCacheKey() returns the URL cut at its "?", so a/b.png?x=1 gives a/b.png.
 */
public final class QueryStrippingUrl extends com.bumptech.glide.load.model.GlideUrl {
    // Returns the URL without its query string.
    @Override
    public final String getCacheKey() {
        String cacheKey = super.getCacheKey();
        kotlin.jvm.internal.Intrinsics.checkNotNull(cacheKey);
        if (kotlin.text.StringsKt.contains(cacheKey, "?", false)) {
            int queryStart = kotlin.text.StringsKt.indexOf(cacheKey, "?", 0, false);
            cacheKey = cacheKey.substring(0, queryStart);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cacheKey, "substring(...)");
        }
        return cacheKey;
    }

    public QueryStrippingUrl(String url) {
        super(url);
    }
}
