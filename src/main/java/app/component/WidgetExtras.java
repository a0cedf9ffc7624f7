/*
 * Holds the Glance action-parameter key under which a widget's checked state is passed.
 */
package app.component;

import androidx.glance.action.ActionParameters;

public abstract class WidgetExtras {
    public static final ActionParameters.Key checkedExtra = new ActionParameters.Key("android.widget.extra.CHECKED");
}
