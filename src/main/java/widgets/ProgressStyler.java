/*
 * Tints an indeterminate ProgressBar with the theme's header colour, through a static helper on a
 * class that cannot be instantiated.
 */
package widgets;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import attachments.ThemeStyle;

/** Draws a spinner in the theme's colour. */
public final class ProgressStyler {

    private ProgressStyler() {
    }

    public static void apply(ProgressBar progressBar, ThemeStyle theme) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(theme.getHeaderColor()));
    }
}
