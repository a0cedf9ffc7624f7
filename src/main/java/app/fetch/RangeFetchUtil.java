package app.fetch;

import java.io.IOException;
import java.io.InputStream;

import org.apache.tika.exception.TikaException;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.pipes.fetcher.RangeFetcher;

/**
 * Holds only static helpers; abstract so it is not instantiated directly.
 */
public abstract class RangeFetchUtil {
    /**
     * Fetches a range of bytes with the given fetcher and a new parse context.
     *
     * @param fetcher    The fetcher to use
     * @param filePath   The key to fetch
     * @param startRange The start range
     * @param endRange   The end range
     * @param metadata   The metadata to use
     * @return The input stream
     * @throws IOException   If the fetch fails
     * @throws TikaException If the fetch fails
     */
    public static InputStream fetchRange(RangeFetcher fetcher, String filePath, long startRange, long endRange, Metadata metadata) throws IOException, TikaException {
        // Each call gets a new ParseContext, so nothing set on a context is shared between
        // fetches.
        return fetcher.fetch(filePath, startRange, endRange, metadata, new ParseContext());
    }
}
