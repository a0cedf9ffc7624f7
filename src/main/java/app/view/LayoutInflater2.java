package app.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates a list row into its parent's context without attaching it. */
public final class LayoutInflater2 {
    public final int kind;

    public LayoutInflater2(int kind) {
        this.kind = kind;
    }

    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
