package attachments;

/**
 * c() returns the URL cut at its "?", so a/b.png?x=1 gives a/b.png.
 */
public final class QueryStrippingUrl extends d2.s_2 {
    // Returns the URL without its query string.
    @Override
    public final String c() {
        String path = d();
        j6.g_2.i(path);
        if (aa.k_2.B(path, "?", false)) {
            int indexOfName = aa.k_2.N(path, "?", 6);
            path = path.substring(0, indexOfName);
            j6.g_2.k(path, "substring(...)");
        }
        return path;
    }

    public QueryStrippingUrl(String url) {
        super(url);
    }
}
