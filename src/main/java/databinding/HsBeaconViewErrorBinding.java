/*
 * Holds the four views of the error layout as final fields set once by the constructor. Callers
 * read them directly to set the title, description, image and action button.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** The views of hs_beacon_view_error that ErrorView fills. */
public final class HsBeaconViewErrorBinding {
    public final Button errorActionButton;
    public final TextView errorDescription;
    public final ImageView errorImage;
    public final TextView errorTitle;

    public HsBeaconViewErrorBinding(Button errorActionButton, TextView errorDescription, ImageView errorImage, TextView errorTitle) {
        this.errorActionButton = errorActionButton;
        this.errorDescription = errorDescription;
        this.errorImage = errorImage;
        this.errorTitle = errorTitle;
    }
}
