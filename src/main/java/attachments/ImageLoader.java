/*
 * Loads an image URL into one ImageView with Glide, scaled with fitCenter and cached on disk as
 * the transformed resource, and reports start, success and failure through callbacks.
 */
package attachments;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLoader {

    public final RequestOptions requestOptions;
    public final ImageView imageView;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
        RequestOptions options = new RequestOptions().fitCenter();
        // RESOURCE caches the decoded, transformed image rather than the original data.
        RequestOptions requestOptions = options.apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE));
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(requestOptions, "apply(...)");
        this.requestOptions = requestOptions;
    }

    public final void load(String urlString, Function0<Unit> onSuccess, Function0<Unit> onError, Function0<Unit> onStart) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(urlString, "url");
        // A blank URL fires onError right away, and the request is still issued afterwards.
        if (kotlin.text.StringsKt.isBlank(urlString) && onError != null) {
            onError.invoke();
        }
        ImageView imageView = this.imageView;
        RequestManager requestManager = Glide.with(imageView.getContext());
        // The cache key drops the query string, so a/b.png?x=1 and a/b.png?x=2 share cached
        // entries.
        QueryStrippingUrl url = new QueryStrippingUrl(urlString);
        // onStart runs as the listener is built, before the request starts.
        requestManager.as(Drawable.class).load(url).apply(this.requestOptions).listener(new ImageLoadListener(onSuccess, onError, onStart)).into(imageView);
    }
}
