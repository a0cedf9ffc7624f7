/*
 * Wraps one object in value and a numeric kind, and each method treats value as the one type its
 * role needs, so a method works only on an instance built with a matching value and fails at the
 * cast otherwise. The roles are token task continuations, a compare-and-set task state, font
 * matching and typeface loading with caching, event breadcrumbs serialized to JSON, stream-to-file
 * writing with a pooled buffer, permission results, window insets, menu callbacks and a small
 * reusable-entry pool. The constructors fix kind and value, and then, onApplyWindowInsets and
 * toString switch on kind to pick a role.
 */
package app.core;

import app.errors.IllegalBranchException;

import app.analytics.CharKind;
import app.analytics.CharKinds;
import app.analytics.ContentInfoProvider;
import app.analytics.CrashLogger;
import app.analytics.LogSettings;
import app.analytics.LogTag;

import app.view.ArticleLoadingState;
import app.view.DataFetcher;
import app.view.InsetsImpl;
import app.view.ViewTagStore;
import app.view.WindowInsetsCompat;

import android.content.ClipData;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.fragments.FragmentRegistry;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import app.state.MutableState;
import app.state.StateHolder;
import app.state.StateHolders;

import app.task.MotionState;
import app.task.SettledState;
import app.task.TaskState;
import app.task.IdleState;
import app.task.ActiveState;

import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;

import javax.crypto.NoSuchPaddingException;

import app.actions.ActionCallback;

import app.widget.ArticleItem;
import app.widget.MenuCallbackHolder;

import app.crashlog.CrashHandlerHolder;
import app.crashlog.ChatEndRequestEvent;
import app.crashlog.ChatStateChangeEvent;

import org.json.JSONException;
import org.json.JSONObject;

import app.toolbar.NavigationCallback;
import app.toolbar.ActivityCallback;
import app.toolbar.MenuHolderListener;
import app.menu.MenuItemData;
import app.menu.MenuPresenterCallback;

import app.fragmentmanager.FragmentManagerImpl;
import app.fragmentmanager.PendingPermissionRequest;

import app.layout.CoordinatorLayoutParams;

import app.typeface.StyleAccessor;
import app.typeface.TypefaceCache;

import app.font.FontFamily;
import app.font.FontInfoEntry;

import app.fontprovider.ArticleClickHandlers;

import app.arrays.BufferPool;

import app.pooling.PooledEntry;

import app.auth.TokenResponse;

import app.recaptcha.RecaptchaClient;
import app.recaptcha.RecaptchaResult;
import app.recaptcha.TokenContext;

import app.guards.Guards;

import app.crypto.CipherProvider;
import app.crypto.Decryptor;

import app.encoding.EncodeOptions;
import app.encoding.ResourceDecoder;

import app.loading.ListenerHolder;

import app.events.EventLogger;

import app.receivers.EventReceiver;

import app.config.Defaults;

import app.library.TypedHolder;
import app.runtime.Intrinsics;

public class WrappedObject implements ActivityCallback, NavigationCallback, MenuPresenterCallback, ArticleLoadingState, DataFetcher, AccessToken, ListenerHolder, ResourceDecoder, ActionCallback, ContentInfoProvider, Decryptor, Continuation, EventLogger, EventReceiver {
    /**
     * Role-specific payload; it stays null for kind 29 and for the SwipeDismissBehavior
     * constructor, and registerEventReceiver replaces it.
     */
    public Object value;
    /**
     * Picks the branch in then, onApplyWindowInsets and toString; the single-int constructor also
     * uses it to choose the starting value.
     */
    public int kind;

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            // On success, the response token and the context from the RecaptchaClient in value go
            // into a new result; on failure, the returned task fails with the same exception.
            case 26: {
                Task result;
                if (!task.isSuccessful()) {
                    result = Tasks.forException(task.getException());
                } else {
                    String token = ((TokenResponse) task.getResult()).token;
                    TokenContext context = ((RecaptchaClient) value).context;
                    Guards.checkNotEmpty(token);
                    RecaptchaResult retrievedAppCheckToken = new RecaptchaResult();
                    retrievedAppCheckToken.token = token;
                    retrievedAppCheckToken.context = context;
                    result = Tasks.forResult(retrievedAppCheckToken);
                }
                return result;
            }
            default: {
                // Any other kind expects a d_2 in value and always hands it a string, so this
                // continuation itself does not fail.
                com.bumptech.glide.d_2 tokenHandler = (com.bumptech.glide.d_2) value;
                String recaptchaToken;
                if (!task.isSuccessful()) {
                    Exception exception = task.getException();
                    Guards.checkNotNull(exception);
                    Log.e("RecaptchaCallWrapper",
                            "Failed to get Recaptcha token, error - " + exception.getMessage()
                            + "\n\n Failing open with a fake token.");
                    // After logging the error, the literal "NO_RECAPTCHA" is passed on in place of
                    // a token.
                    recaptchaToken = "NO_RECAPTCHA";
                } else {
                    recaptchaToken = (String) task.getResult();
                }
                return tokenHandler.O(recaptchaToken);
            }
        }
    }

    public static WrappedObject ofChar(String text) {
        // Only a string of exactly one character is classified, so "a" goes through
        // CharKinds.fromChar and "ab", an empty string or null give UNINITIALIZED.
        CharKind charKind = !TextUtils.isEmpty(text) && text.length() <= 1 ? CharKinds.fromChar(text.charAt(0)) : CharKind.UNINITIALIZED;
        return new WrappedObject(charKind, 17);
    }

    public final boolean shouldLogDebug() {
        LogSettings settings = (LogSettings) value;
        // A non-empty tagName disables debug logging outright; the platform log level for logTag's
        // tag is checked only when tagName is empty.
        if (!TextUtils.isEmpty(settings.tagName)) {
            return false;
        }
        LogTag logTag = settings.logTag;
        LogSettings.checkInitialized(logTag);
        return Log.isLoggable(logTag.getTag(), Log.DEBUG);
    }

    public final void setState(TaskState newState) {
        MutableState state = (MutableState) value;
        StateHolder holder;
        Object current;
        TaskState nextState;
        // Retries until the compare-and-set succeeds with no other writer in between. A settled or
        // idle state is always replaced and a motion state is kept, because it is written back
        // unchanged. Any other state type throws. For example, an active state of priority 2 stays
        // when the new state also has priority 2.
        do {
            holder = (StateHolder) state;
            current = holder.read();
            nextState = (TaskState) current;
            if (nextState instanceof SettledState || Intrinsics.areEqual(nextState, IdleState.IDLE)) {
                nextState = newState;
            } else if (nextState instanceof ActiveState) {
                // Only a higher priority replaces an active state.
                if (newState.priority > nextState.priority) {
                    nextState = newState;
                }
            } else if (!(nextState instanceof MotionState)) {
                throw new IllegalBranchException(0, 0);
            }
        } while (!holder.compareAndSet(current, nextState));
    }

    public final TaskState getState() {
        // Reads without locking; value must be the state holder that the kind-8 constructor
        // creates.
        return (TaskState) ((StateHolder) (MutableState) value).read();
    }

    public Typeface createTypeface(Context context, FontFamily family, Resources res, int style) {
        // Picks the closest font for style and builds it with TypefaceCache.instance. On success
        // the typeface is cached under a key made from res, id, file name and style. family is
        // then recorded against the typeface's native handle in the map in value, which comes from
        // the kind-5 constructor. Returns null when no font is found or loading fails.
        ArticleItem styleAccessor = new ArticleItem(this, 6);
        FontInfoEntry font = (FontInfoEntry) selectBestMatch(family.fonts, style, styleAccessor);
        if (font == null) {
            return null;
        }
        WrappedObject cacheInstance = TypefaceCache.instance;
        int resourceId = font.resourceId;
        String fileName = font.fileName;
        Typeface typeface = cacheInstance.createFromResources(context, res, resourceId, fileName, style);
        if (typeface != null) {
            String key = TypefaceCache.createKey(res, resourceId, fileName, 0, style);
            TypefaceCache.cache.put(key, typeface);
        }
        // The native handle of the typeface keys the family map.
        long nativeInstance;
        if (typeface != null) {
            try {
                // Reads the private native_instance field by reflection; if it is missing or
                // inaccessible, the error is logged and 0 is used, so family is not recorded.
                Field field = Typeface.class.getDeclaredField("native_instance");
                field.setAccessible(true);
                nativeInstance = ((Number) field.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // 0 also stands for a null typeface, so only loaded typefaces enter the map.
        if (nativeInstance != 0L) {
            ((ConcurrentHashMap) value).put(nativeInstance, family);
        }
        return typeface;
    }

    public Typeface createFromFontInfo(Context context, ArticleClickHandlers[] fonts, int style) {
        // An empty array gives null before any stream is opened.
        if (fonts.length < 1) {
            return null;
        } else {
            ArticleClickHandlers font = findBestFont(style, fonts);
            InputStream inputStream = null;

            Object typeface;
            try {
                // An IOException while opening or reading gives null; the stream, which is null if
                // opening failed, is passed to c_2.m in finally on every path.
                inputStream = context.getContentResolver().openInputStream(font.uri);
                typeface = this.createFromStream(context, inputStream);
            } catch (IOException e) {
                typeface = null;
            } finally {
                com.bumptech.glide.c_2.m(inputStream);
            }

            return (Typeface) typeface;
        }
    }

    public Typeface createFromFontInfoWithFallback(Context context, List fonts, int style) {
        // Always throws, whatever the arguments.
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    public ArticleClickHandlers findBestFont(int style, ArticleClickHandlers[] fonts) {
        // Uses the same scoring as createTypeface, with weight and slant read through a
        // TypedHolder of kind 5.
        return (ArticleClickHandlers) selectBestMatch(fonts, style, new TypedHolder(this, 5));
    }

    // Picks the entry whose weight and slant are closest to the requested style.
    public static Object selectBestMatch(Object[] fonts, int style, StyleAccessor accessor) {
        // Bit 0 of style asks for bold, which means weight 700 instead of 400, and bit 1 asks for
        // italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object font : fonts) {
            // Weight distance counts double and a slant mismatch adds 1, so any weight difference
            // outweighs slant. With style 3, a 600 italic font scores 200 and a 700 upright font
            // scores 1 and wins.
            int score = Math.abs(accessor.getWeight(font) - targetWeight) * 2 + (accessor.isItalic(font) == italic ? 0 : 1);
            // The strict comparison keeps the earlier entry on a tie; an empty array returns null.
            if (best == null || bestScore > score) {
                best = font;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public final void logEvent(Bundle bundle, String name) {
        // Does nothing until registerEventReceiver has set value. The event is sent as a
        // "$A$:"-prefixed JSON string, together with the time elapsed since
        // crashHandler.startTime, and runs on the logger's executor instead of the calling thread.
        ChatStateChangeEvent handler = (ChatStateChangeEvent) value;
        if (handler != null) {
            try {
                String jsonized = "$A$:" + eventToJson(bundle, name);
                CrashHandlerHolder crashHandler = handler.crashHandler;
                long timeMillis = System.currentTimeMillis() - crashHandler.startTime;
                crashHandler.logger.executor.execute(new ChatEndRequestEvent(crashHandler, timeMillis, jsonized, 0));
            } catch (JSONException e) {
                // A serialization failure drops the event after a warning.
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }

        }
    }

    public static String eventToJson(Bundle event, String origin) throws JSONException {
        // Builds an object with "name" set to origin and "parameters" holding every bundle key
        // with its raw value. An empty bundle gives an empty parameters object, and the root
        // object is finished only once the keys run out.
        JSONObject rootObject = new JSONObject();
        JSONObject parametersMap = new JSONObject();
        Iterator keys = event.keySet().iterator();
        while (true) {
            if (!keys.hasNext()) {
                rootObject.put("name", origin);
                rootObject.put("parameters", parametersMap);
                return rootObject.toString();
            }

            String param = (String) keys.next();
            parametersMap.put(param, event.get(param));
        }
    }

    @Override
    public final void registerEventReceiver(ChatStateChangeEvent handler) {
        // Replaces value, so logEvent uses this handler from now on.
        this.value = handler;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final Class getDataClass() {
        // Pairs with writeData, which casts its data to InputStream.
        return InputStream.class;
    }

    /**
     * Passes every argument unchanged to the CrashLogger in value.
     */
    @Override
    public final void handleResult(String name, int status, Throwable error, byte[] body, Map headers) {
        ((CrashLogger) this.value).record(name, status, error, body, headers);
    }

    @Override
    public final boolean writeData(Object data, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) data;
        BufferPool pool = (BufferPool) this.value;
        // Borrows a 64 KiB buffer from the pool in value; finally returns it on every path, so a
        // failed copy does not lose it.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        OutputStream outputStream = null;
        boolean ok = false;
        try {
            outputStream = new FileOutputStream(file);
            int count;
            // Copies until read returns -1. The result is true only when the whole stream was
            // written and the file closed.
            while ((count = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
            outputStream.close();
            ok = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes the file here if an exception skipped the earlier close; a second close after
            // success has no effect.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            pool.put(buffer);
        }

        return ok;
    }

    @Override
    public final void onRequestPermissionsResult(Object result) {
        Map map = (Map) result;
        // Each boolean value in the map becomes PERMISSION_GRANTED or PERMISSION_DENIED, in the
        // map's iteration order; a null value would throw on unboxing.
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList granted = new ArrayList(map.values());
        int[] results = new int[granted.size()];

        for (int i = 0; i < granted.size(); i++) {
            if ((boolean) granted.get(i)) {
                results[i] = PackageManager.PERMISSION_GRANTED;
            } else {
                results[i] = PackageManager.PERMISSION_DENIED;
            }
        }
        String message;
        FragmentManagerImpl fragmentManager = (FragmentManagerImpl) this.value;
        // Takes the oldest pending request. A warning is logged when none is queued or when its
        // fragment is no longer registered. A request whose fragment is still found returns
        // without logging.
        PendingPermissionRequest pendingPermissionRequest = (PendingPermissionRequest) fragmentManager.pendingRequests.pollFirst();
        if (pendingPermissionRequest == null) {
            message = "No permissions were requested for " + this;
        } else {
            FragmentRegistry registry = fragmentManager.fragmentStore;
            String fragmentWho = pendingPermissionRequest.fragmentWho;
            if (registry.findFragment(fragmentWho) != null) {
                return;
            }
            message = "Permission request result delivered for unknown Fragment " + fragmentWho;
        }

        Log.w("FragmentManager", message);

    }

    @Override
    public final ContentInfo getContentInfo() {
        // kind-6 instances hold a non-null ContentInfo, as their constructor enforces; the three
        // getters below read from it.
        return (ContentInfo) this.value;
    }

    @Override
    public final int getFlags2() {
        return ((ContentInfo) this.value).getFlags();
    }

    @Override
    public final ClipData getClip2() {
        return ((ContentInfo) this.value).getClip();
    }

    @Override
    public final int getSource2() {
        return ((ContentInfo) this.value).getSource();
    }

    @Override
    public final Object transform(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Delegates with null as the second argument.
        return ((CipherProvider) this.value).encrypt(algorithm, null);
    }

    @Override
    public final Object wrapBytes(byte[] bytes) {
        // ByteArrayInputStream reads straight from the given array, so later changes to it show
        // through.
        return new ByteArrayInputStream(bytes);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        InsetsImpl impl = insets.impl;
        // Kind 4 serves a CoordinatorLayout, and every other kind a CollapsingToolbarLayout.
        switch (kind) {
            case 4: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.value;
                // Work happens only when the insets differ from those stored in C; equal insets
                // are returned unchanged.
                if (!Objects.equals(coordinatorLayout.C, insets)) {
                    coordinatorLayout.C = insets;
                    boolean hasTopInset;
                    if (insets.getSystemWindowInsetTop() > 0) {
                        hasTopInset = true;
                    } else {
                        hasTopInset = false;
                    }
                    coordinatorLayout.D = hasTopInset;
                    // The layout draws only when there is a top system inset or a background.
                    coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        for (int i = 0; i < childCount; i = i + 1) {
                            View child = coordinatorLayout.getChildAt(i);
                            WeakHashMap tags = ViewTagStore.tags;
                            if (!child.getFitsSystemWindows()) {
                                continue;
                            }
                            if (((CoordinatorLayoutParams) child.getLayoutParams()).behavior == null) {
                                continue;
                            }
                            if (!impl.isConsumed()) {
                                continue;
                            }
                            break;
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insets;
            }
            default: {
                // The insets are kept only while the layout fits system windows, and null
                // otherwise. A layout pass is requested only when that stored value changes, and
                // the consumed insets are always returned.
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.value;
                WeakHashMap tags = ViewTagStore.tags;
                WindowInsetsCompat newInsets = null;
                boolean fitsSystemWindows = collapsingToolbarLayout.getFitsSystemWindows();
                if (fitsSystemWindows) {
                    newInsets = insets;
                }
                if (!Objects.equals(collapsingToolbarLayout.Q, newInsets)) {
                    collapsingToolbarLayout.Q = newInsets;
                    collapsingToolbarLayout.requestLayout();
                }
                return impl.consumeAll();
            }
        }
    }

    public Typeface createFromStream(Context context, InputStream stream) {
        // Returns null when c_2.y yields no file; finally deletes the file whether loading
        // succeeds, fails or throws.
        File file = com.bumptech.glide.c_2.y(context);
        if (file == null) {
            return null;
        } else {
            try {
                boolean success = com.bumptech.glide.c_2.o(file, stream);
                if (!success) {
                    return null;
                }

                return Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                file.delete();
            }
        }

    }

    public Typeface createFromResources(Context context, Resources res, int id, String path, int style) {
        // Follows the same flow as createFromStream, but c_2.n fills the file from resource id
        // instead of a stream; path and style are not used.
        File file = com.bumptech.glide.c_2.y(context);
        if (file == null) {
            return null;
        } else {
            try {
                boolean success = com.bumptech.glide.c_2.n(file, res, id);
                if (!success) {
                    return null;
                }

                return Typeface.createFromFile(file.getPath());
            } catch (RuntimeException e) {
                return null;
            } finally {
                file.delete();
            }
        }

    }

    public final PooledEntry acquire() {
        PooledEntry entry;
        // The queue in value, an ArrayDeque for kind 13, is guarded by its own monitor; an empty
        // queue yields a fresh entry.
        synchronized (this.value) {
            entry = (PooledEntry) ((Queue) this.value).poll();
        }
        return entry == null ? new PooledEntry() : entry;
    }

    // Keeps at most 10 entries for reuse.
    public final void release(PooledEntry entry) {
        synchronized (this.value) {
            // When the pool is full, the entry is dropped.
            if (((Queue) this.value).size() < 10) {
                ((Queue) this.value).offer(entry);
            }
        }
    }

    @Override
    public final boolean onMenuItemSelected(MenuItemData data, MenuItem item) {
        boolean handled = false;
        // Handled only through the listener chain. The result is true if toolbar.W.L() returns
        // true, or else whatever the callback in toolbar.b0's MenuCallbackHolder returns for the
        // item with first argument 0. No listener or no callback means false.
        MenuHolderListener listener = ((ActionMenuView) this.value).Q;
        if (listener != null) {
            Toolbar toolbar = (Toolbar) ((TypedHolder) listener).value;
            if (toolbar.W.L()) {
                handled = true;
            } else {
                NavigationCallback activityCallback = toolbar.b0;
                if (activityCallback != null) {
                    MenuCallbackHolder callbackHost = (MenuCallbackHolder) ((WrappedObject) activityCallback).value;
                    if (callbackHost.callback.onMenuItemSelected(0, item)) {
                        handled = true;
                    }
                }
            }
        }
        return handled;
    }

    @Override
    public final void prepareMenu(MenuItemData data) {
        // Forwards to the presenter callback stored in L, when one is set.
        MenuPresenterCallback presenterCallback = ((ActionMenuView) this.value).L;
        if (presenterCallback != null) {
            presenterCallback.prepareMenu(data);
        }
    }

    @Override
    public final String toString() {
        // Kinds 6 and 16 add value to the text; every other kind uses Object's form.
        switch (kind) {
            case 6:
                return "ContentInfoCompat{" + value + "}";
            case 16:
                return super.toString() + "{fragment=" + value + "}";
            default:
                return super.toString();
        }
    }

    public WrappedObject(int kind) {
        this.kind = kind;
        // Chooses the starting value by kind: 5 gets a concurrent map, 8 a state holder set to
        // IDLE, 13 an array deque and 24 a hash map. For 29, value stays null, and any other kind
        // gets Defaults.VALUE.
        if (kind == 5) {
            this.value = new ConcurrentHashMap<>();
        } else if (kind == 8) {
            this.value = StateHolders.create(IdleState.IDLE);
        } else if (kind == 13) {
            this.value = new ArrayDeque<>();
        } else if (kind == 24) {
            this.value = new HashMap<>();
        } else if (kind != 29) {
            this.value = Defaults.VALUE;
        }
    }

    public WrappedObject(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    public WrappedObject(ContentInfo info) {
        this.kind = 6;
        // Null is rejected before value is set, which the ContentInfo getters rely on.
        Objects.requireNonNull(info);
        this.value = info;
    }

    public WrappedObject(LogSettings settings) {
        // Stores the settings under kind 18; shouldLogDebug reads them from value.
        this(settings, 18);
    }

    public WrappedObject(SwipeDismissBehavior behavior) {
        this.kind = 23;
        // Clamps 0.1 and 0.6 into the range 0 to 1, stores them in g and h, and sets e to 0; value
        // stays null for kind 23.
        behavior.g = Math.min(Math.max(0.0F, 0.1F), 1.0F);
        behavior.h = Math.min(Math.max(0.0F, 0.6F), 1.0F);
        behavior.e = 0;
    }

    public WrappedObject(CipherProvider provider) {
        // Stores the provider under kind 25; transform casts value back to CipherProvider.
        this(provider, 25);
    }

    public WrappedObject(ClassLoader classLoader) {
        this(classLoader, 11);
    }

    public WrappedObject(JSONObject object) {
        this(object, 12);
    }
}
