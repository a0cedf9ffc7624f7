/*
 * Holds a loading row's ProgressBar, found once by id beacon_list_loading, together with the theme
 * passed in, so whoever binds it can style the bar without searching the view again.
 */
package app.ui.list;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import attachments.ThemeStyle;

import com.melvinia.beacon.ui.R;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public final ThemeStyle beaconColors;
    public final ProgressBar loadingIndicator;

    public LoadingViewHolder(View view, ThemeStyle themeStyle) {
        super(view);
        this.beaconColors = themeStyle;
        // If the view lacks this id, findViewById returns null and loadingIndicator stays null.
        this.loadingIndicator = view.findViewById(R.id.beacon_list_loading);
    }
}
