package attachments;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import g2.w_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageLoader {

    public final m2.h_2 requestOptions;
    public final ImageView imageView;

    public ImageLoader(ImageView imageView) {
        this.imageView = imageView;
        m2.a_2 options = new m2.h_2().n(g2.p_2.a, new w_2(), true);
        m2.h_2 requestOptions = (m2.h_2) options.b((m2.h_2) new m2.h_2().e(Z1.s_2.d));
        j6.g_2.k(requestOptions, "apply(...)");
        this.requestOptions = requestOptions;
    }

    public final void load(String urlString, Function0<Unit> onSuccess, Function0<Unit> onError, Function0<Unit> onTransform) {
        j6.g_2.l(urlString, "url");
        // A blank URL calls onError, but the load request is still made.
        if (aa.k_2.L(urlString) && onError != null) {
            onError.invoke();
        }
        ImageView imageView = this.imageView;
        com.bumptech.glide.p_2 context = com.bumptech.glide.b_2.d(imageView.getContext());
        QueryStrippingUrl url = new QueryStrippingUrl(urlString);
        // onTransform runs as the listener is built, before the request starts.
        context.a(Drawable.class).G(url).b(this.requestOptions).E(new ImageLoadListener(onSuccess, onError, onTransform)).C(imageView);
    }
}
