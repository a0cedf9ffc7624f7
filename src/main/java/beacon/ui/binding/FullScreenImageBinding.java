package beacon.ui.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import external.com.github.chrisbanes.photoview.PhotoView;

/**
 * The views of hs_beacon_activity_full_screen_image: a GIF shows in attachmentGif, any other image
 * in the zoomable attachmentImage, with the loading indicator over them and the toolbar on top.
 */
public final class FullScreenImageBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView attachmentGif;
    public final PhotoView attachmentImage;
    public final ProgressBar loadingIndicator;
    public final Toolbar toolbar;

    public FullScreenImageBinding(RelativeLayout root, ImageView attachmentGif, PhotoView attachmentImage,
            ProgressBar loadingIndicator, Toolbar toolbar) {
        this.root = root;
        this.attachmentGif = attachmentGif;
        this.attachmentImage = attachmentImage;
        this.loadingIndicator = loadingIndicator;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
