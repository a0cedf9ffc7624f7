/*
 * Supplies RecyclerView with overscroll effects tinted from the theme. With orientation 0, only
 * the bottom edge gets a themed EdgeEffect. Every other edge gets a TransparentEdgeEffect, so
 * overscrolling there shows nothing. Any other orientation value tints all four edges. The factory
 * builds a new effect on each call, using the RecyclerView's own context.
 */
package app.ui.list;

import android.content.Context;
import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

import attachments.ThemeColors;
import attachments.ThemeStyle;

public final class BeaconEdgeEffectFactory extends RecyclerView.EdgeEffectFactory {
    public final int orientation;
    public final ThemeStyle beaconColors;

    public BeaconEdgeEffectFactory(ThemeStyle themeStyle, int orientation) {
        super();
        this.orientation = orientation;
        this.beaconColors = themeStyle;
    }

    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        EdgeEffect edgeEffect;
        switch (this.orientation) {
            case 0:
                // DIRECTION_BOTTOM is RecyclerView.EdgeEffectFactory's constant for the bottom
                // edge; top, left and right all take the else branch.
                if (direction == DIRECTION_BOTTOM) {
                    Context context = view.getContext();
                    edgeEffect = new EdgeEffect(context);
                    // beaconColors must really be a ThemeColors, or this cast throws
                    // ClassCastException when the effect is created.
                    edgeEffect.setColor(((ThemeColors) this.beaconColors).color);
                } else {
                    Context context = view.getContext();
                    edgeEffect = new TransparentEdgeEffect(context);
                }

                return edgeEffect;
            default:
                Context context = view.getContext();
                edgeEffect = new EdgeEffect(context);
                edgeEffect.setColor(((ThemeColors) this.beaconColors).color);
                return edgeEffect;
        }
    }
}
