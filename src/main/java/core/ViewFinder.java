package core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a view by id under a root, the way generated bindings do. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
