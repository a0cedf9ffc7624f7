/*
 * Base for themed screens. Theme, string resolver and analytics are resolved lazily through
 * ServiceLocatorLambda instances. The theme colours the status bar, toolbar and menu icons. View
 * states and one-shot events from the event bus reach the onStateChanged and onEvent hooks.
 * Closing is chained through result code 2001: the close menu item sets it, and any of these
 * screens that receives it from a child sets it as well and finishes, so a stack of them unwinds
 * together.
 */
package attachments;

import analytics.AnalyticsTracker;
import app.mvi.ViewEvent;
import app.reflect.KoinHelper;
import compat.InsetsControllerHelper;
import di.ActivitySetup;
import events.EventBus;
import events.EventBusImpl;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import observers.FunctionObserver;
import state.ViewState;
import ui.ViewUtils;
import viewmodel.PendingEvent;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import com.melvinia.beacon.ui.R;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public abstract class BeaconActivity extends BaseActivity implements KoinComponent {
    /**
     * Owns the state and event streams observed in onCreate; subclasses reach it through
     * getEventBus, which they may override.
     */
    public final EventBusImpl eventBus = new EventBusImpl();
    public final Lazy stringResolverLazy;
    public final Lazy themeLazy;
    /**
     * The toolbar is looked up on first access, and a Kotlin Lazy keeps that first result, so
     * reading it before a layout with R.id.toolbar is set would keep null.
     */
    public final Lazy toolbarLazy = LazyKt.lazy(() -> (Toolbar) findViewById(R.id.toolbar));
    public final Lazy analyticsLazy;

    public BeaconActivity() {
        // Synchronized mode resolves each service once even if it is first read from different
        // threads; the integer picks which service each lambda supplies, matching the casts in the
        // getters.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        themeLazy = LazyKt.lazy(mode, new ServiceLocatorLambda(this, 0));
        stringResolverLazy = LazyKt.lazy(mode, new ServiceLocatorLambda(this, 1));
        analyticsLazy = LazyKt.lazy(mode, new ServiceLocatorLambda(this, 2));
    }

    /**
     * Hook for subclasses, reached through ObserverAdapter for each non-null state; the base only
     * rejects null.
     */
    public void onStateChanged(ViewState viewState) {
        Intrinsics.checkNotNullParameter(viewState, "state");
    }

    public final ThemeStyle getThemeStyle() {
        return (ThemeStyle) themeLazy.getValue();
    }

    /**
     * Every colour read here assumes the theme service is a ThemeColors; a light status bar colour
     * switches the status bar to dark icons.
     */
    public void applyTheme() {
        View statusBarBackground = findViewById(R.id.hs_beacon_status_bar_background);
        if (statusBarBackground != null) {
            statusBarBackground.setBackgroundColor(((ThemeColors) getThemeStyle()).statusBarColor);
        }
        getWindow().setStatusBarColor(((ThemeColors) getThemeStyle()).statusBarColor);
        boolean isLightStatusBar = ViewUtils.isLightColor(((ThemeColors) getThemeStyle()).statusBarColor);
        int apiVersion = Build.VERSION.SDK_INT;
        // API 30 added WindowInsetsController appearance flags; older versions set or clear the
        // light status bar bit in the decor view's system UI visibility.
        if (apiVersion >= 30) {
            int appearance = isLightStatusBar ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0;
            WindowInsetsController windowInsetsController = getWindow().getInsetsController();
            if (windowInsetsController != null) {
                InsetsControllerHelper.setAppearance(windowInsetsController, appearance);
            }
        } else if (isLightStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            // This clears only that flag and keeps the others.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(((ThemeColors) getThemeStyle()).textColor);
        }
        Toolbar toolbar2 = getToolbar();
        if (toolbar2 != null) {
            toolbar2.setBackgroundColor(((ThemeColors) getThemeStyle()).color);
        }
    }

    public final StringResolver getStringResolver() {
        return (StringResolver) stringResolverLazy.getValue();
    }

    public final Toolbar getToolbar() {
        return (Toolbar) toolbarLazy.getValue();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Hook for one-shot events delivered by the event observer set up in onCreate; the base does
     * nothing with them.
     */
    public void onEvent(ViewEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
    }

    public void navigateUp() {
        Intent up = NavUtils.getParentActivityIntent(this);
        if (up != null) {
            // An existing parent is reused instead of stacked again.
            this.startActivity(up.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            this.finish();
            return;
        }
        // Reached when the manifest declares no parent for this activity, because
        // getParentActivityIntent then returns null.
        throw new IllegalStateException(Intrinsics.stringPlus("No Parent Activity Intent defined for this activity ", this.getClass()));
    }

    /**
     * The back icon is mutated before tinting so the tint does not change the shared drawable used
     * elsewhere; it is then set on both the toolbar and the support action bar.
     */
    public final void applyNavigationIcon() {
        Drawable icon = AppCompatResources.getDrawable(this, R.drawable.hs_beacon_ic_back);
        if (icon != null) {
            icon.mutate();
            DrawableCompat.setTint(icon, ((ThemeColors) getThemeStyle()).textColor);
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setNavigationIcon(icon);
            }
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(icon);
            }
        }
    }

    @Override
    public final Koin getKoin() {
        return KoinHelper.instance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 from a child means close, so this screen passes the same code to its own caller and
        // finishes.
        if (resultCode == 2001) {
            setResult(2001);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Applied before super.onCreate and before any content is set.
        ActivitySetup.apply(this, ActivitySetup.DEFAULT);
        super.onCreate(bundle);
        // Kind 0 makes ObserverAdapter forward each non-null ViewState to onStateChanged.
        getEventBus().getState().observe(this, new ObserverAdapter(this, 0));
        getEventBus().getEvents().observe(this, new FunctionObserver<PendingEvent>(pending -> {
            // Each event is handled once, also when a recreated activity observes again.
            if (pending.getPending()) {
                onEvent(pending.getContent());
            }
            return Unit.INSTANCE;
        }));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Each icon is mutated before tinting so the text colour does not leak into other users of
        // the same drawable resource.
        int tintColor = ((ThemeColors) getThemeStyle()).textColor;
        int itemCount = menu.size();
        for (int index = 0; index < itemCount; ++index) {
            MenuItem item = menu.getItem(index);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon.mutate();
                DrawableCompat.setTint(icon, tintColor);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the toolbar up button.
        if (item.getItemId() == android.R.id.home) {
            navigateUp();
            handled = true;
        } else if (item.getItemId() == R.id.menu_close) {
            ((AnalyticsTracker) analyticsLazy.getValue()).getClass();
            // Finishing with 2001 makes each parent screen that receives it in onActivityResult
            // finish too.
            setResult(2001);
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
