package attachments;

import F3.h_2;
import M4.s_2;
import analytics.AnalyticsTracker;
import app.dispatch.DispatchLambda;
import app.reflect.KoinHelper;
import app.task.TaskDispatcher;
import compat.InsetsControllerHelper;
import di.ActivitySetup;
import di.ChatEventListener;
import di.SetupHolder;
import events.BeaconEvent;
import events.EventBus;
import events.EventBusImpl;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import observers.FunctionObserver;
import state.ViewState;
import ui.ViewUtils;
import util.SdkInitializer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.Toolbar;

import com.melvinia.beacon.ui.R$drawable;
import com.melvinia.beacon.ui.R$id;

/**
 * Base for the Beacon screens. It handles theming, event bus observation, and up or close
 * navigation.
 */
public abstract class BeaconActivity extends BaseActivity implements ChatEventListener {
    public final EventBusImpl eventBus = new EventBusImpl();
    public final Lazy styleLazy;
    public final Lazy themeLazy;
    public final A8.m_2 toolbarLazy = j6.g_2.R(new TaskDispatcher(this, 9));
    public final Lazy analyticsLazy;

    public BeaconActivity() {
        // Synchronized lazies create each value once, even when first read from several threads.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        themeLazy = j6.g_2.Q(mode, new ServiceLocatorLambda(this, 0));
        styleLazy = j6.g_2.Q(mode, new ServiceLocatorLambda(this, 1));
        analyticsLazy = j6.g_2.Q(mode, new ServiceLocatorLambda(this, 2));
    }

    public void onStateChanged(ViewState viewState) {
        j6.g_2.l(viewState, "state");
    }

    public final ThemeStyle getThemeStyle() {
        return (ThemeStyle) themeLazy.getValue();
    }

    /**
     * Colours the status bar and toolbar from the theme. A light status bar colour gets dark
     * status bar icons.
     */
    public void applyTheme() {
        View statusBarColor = findViewById(R$id.hs_beacon_status_bar_background);
        if (statusBarColor != null) {
            statusBarColor.setBackgroundColor(((ThemeColors) getThemeStyle()).statusBarColor);
        }
        getWindow().setStatusBarColor(((ThemeColors) getThemeStyle()).statusBarColor);
        boolean isLightStatusBar = ViewUtils.isLightColor(((ThemeColors) getThemeStyle()).statusBarColor);
        int apiVersion = Build.VERSION.SDK_INT;
        // API 30+ uses the insets controller. 8 is APPEARANCE_LIGHT_STATUS_BARS, and 0 clears it.
        if (apiVersion >= 30) {
            int i = isLightStatusBar ? 8 : 0;
            WindowInsetsController windowInsetsController = getWindow().getInsetsController();
            if (windowInsetsController != null) {
                InsetsControllerHelper.setAppearance(windowInsetsController, i);
            }
        } else if (isLightStatusBar) {
            // Older APIs set SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (0x2000).
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | 0x2000);
        } else {
            // -8193 is ~0x2000, so this clears only that flag and keeps the others.
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() & -8193);
        }
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setTitleTextColor(((ThemeColors) getThemeStyle()).textColor);
        }
        Toolbar toolbar2 = getToolbar();
        if (toolbar2 != null) {
            toolbar2.setBackgroundColor(((ThemeColors) getThemeStyle()).primaryColor);
        }
    }

    public final StringResolver getStyle() {
        return (StringResolver) styleLazy.getValue();
    }

    public final Toolbar getToolbar() {
        return (Toolbar) toolbarLazy.getValue();
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    public void onEvent(BeaconEvent event) {
        j6.g_2.l(event, "event");
    }

    public void navigateUp() {
        Intent up = s_2.j(this);
        if (up != null) {
            // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP, so an existing
            // parent is reused instead of stacked again.
            this.startActivity(up.addFlags(603979776));
            this.finish();
            return;
        }
        // Up navigation requires a parent intent; without one this throws.
        throw new IllegalStateException(SdkInitializer.format("No Parent Activity Intent defined for this activity ", this.getClass()));
    }

    /**
     * Nothing is set if the back drawable cannot be loaded.
     */
    public final void applyNavigationIcon() {
        Drawable icon = com.bumptech.glide.c_2.w(this, R$drawable.hs_beacon_ic_back);
        if (icon != null) {
            j6.g_2.c(icon, ((ThemeColors) getThemeStyle()).textColor);
            Toolbar toolbar = getToolbar();
            if (toolbar != null) {
                toolbar.setNavigationIcon(icon);
            }
            h_2 actionBar = v();
            if (actionBar != null) {
                actionBar.M0(icon);
            }
        }
    }

    @Override
    public final Xa.a_2 getKoin() {
        return KoinHelper.instance();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closing with 2001 finishes this activity too, so a close walks down the whole
        // stack.
        if (resultCode == 2001) {
            setResult(2001);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        SetupHolder.INSTANCE.getClass();
        ActivitySetup.apply(this, ActivitySetup.DEFAULT);
        super.onCreate(bundle);
        // Both observers are tied to this activity's lifecycle. States go to onStateChanged
        // through ObserverAdapter kind 0.
        getEventBus().getState().observe(this, new ObserverAdapter(this, 0));
        getEventBus().getEvents().observe(this, new FunctionObserver(new DispatchLambda(this, 7)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        j6.g_2.l(menu, "menu");
        int tintColor = ((ThemeColors) getThemeStyle()).textColor;
        int itemCount = menu.size();
        for (int index = 0; index < itemCount; ++index) {
            MenuItem item = menu.getItem(index);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // Mutated so the tint does not change other users of the same drawable.
                icon.mutate();
                j6.g_2.c(icon, tintColor);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        j6.g_2.l(item, "item");
        // 16908332 is android.R.id.home, the toolbar up button.
        if (item.getItemId() == 16908332) {
            navigateUp();
            handled = true;
        } else if (item.getItemId() == R$id.menu_close) {
            ((AnalyticsTracker) analyticsLazy.getValue()).getClass();
            // Result 2001 makes parent activities finish as well, through onActivityResult.
            setResult(2001);
            finish();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
