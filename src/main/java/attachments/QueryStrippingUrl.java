package attachments;

/**
 * c() returns the URL cut at its "?", so a/b.png?x=1 gives a/b.png.
 */
public final class QueryStrippingUrl extends com.bumptech.glide.load.model.GlideUrl {
    // Returns the URL without its query string.
    @Override
    public final String getCacheKey() {
        String path = super.getCacheKey();
        kotlin.jvm.internal.Intrinsics.checkNotNull(path);
        if (kotlin.text.StringsKt.contains(path, "?", false)) {
            int indexOfName = kotlin.text.StringsKt.indexOf(path, "?", 0, false);
            path = path.substring(0, indexOfName);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "substring(...)");
        }
        return path;
    }

    public QueryStrippingUrl(String url) {
        super(url);
    }
}
