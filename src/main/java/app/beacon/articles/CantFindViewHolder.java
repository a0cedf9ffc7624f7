/*
 * Holds the footer row asking whether the user found an answer, binding its button and text by ID.
 * The constructor wires the button to the passed footer callback, and the adapter later reads
 * stringsLazy to fill both labels. Koin access goes through the shared KoinHelper instance.
 */
package app.beacon.articles;

import binding.CantFindViews;

import app.reflect.KoinHelper;

import androidx.viewbinding.ViewBindings;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.component.KoinComponent;

import kotlin.jvm.functions.Function0;

import org.koin.core.Koin;

import app.ui.list.LazyInitializer;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvinia.beacon.ui.R;

import kotlin.LazyKt;

public final class CantFindViewHolder extends RecyclerView.ViewHolder implements KoinComponent {
    public static final int defaultValue;
    public final CantFindViews binding;
    /**
     * Synchronized lazy value created once per holder and resolved on the first getValue; the
     * adapter casts it to StringResolver on each bind.
     */
    public final Lazy stringsLazy;

    static {
        defaultValue = 0;
    }

    public CantFindViewHolder(Function0 footerClickListener, View itemView) {
        super(itemView);
        // Lookups run button first, then text, updating viewId before each.
        int viewId = R.id.cantFindAnswerButton;
        Button button = (Button) ViewBindings.findChildViewById(itemView, viewId);
        if (button != null) {
            viewId = R.id.cantFindAnswerText;
            TextView textView = (TextView) ViewBindings.findChildViewById(itemView, viewId);
            if (textView != null) {
                // the item's root view is expected to be a LinearLayout
                LinearLayout root = (LinearLayout) itemView;
                this.binding = new CantFindViews(button, textView);
                this.stringsLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, null, 27));
                // The listener is set once here rather than on bind, and each click invokes the
                // callback with no arguments.
                button.setOnClickListener(view -> footerClickListener.invoke());
                return;
            }
        }
        // viewId still holds the ID of the first missing view, so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(viewId)));
    }

    @Override // KoinComponent
    public final Koin getKoin() {
        return KoinHelper.current();
    }
}
