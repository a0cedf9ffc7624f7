package app.component;

import extras.ExtraKey;

public abstract class WidgetExtras {
    /**
     * Uses the platform's extra name for a widget compound button's checked state.
     */
    public static final ExtraKey checkedExtra = new ExtraKey("android.widget.extra.CHECKED");
}
