/*
 * One holder class serves many unrelated callbacks. It wraps a single value object, and a kind
 * number records what that value is. Each method casts value to the type it expects, so a method
 * called on a holder built for a different kind fails with ClassCastException. The main groups
 * are: building a keyset around a KeysetBuilder, per-token pending-event state in a HashMap, saved
 * measurement parameters and log routing through a MeasurementRuntime, font-provider queries,
 * window insets, and resource transcoding. Synchronized methods lock on the holder itself, so the
 * keyset and event-map operations are serialized against each other.
 */
package app.library;

import keysets.ArticleLoadedState;
import keysets.KeyDataFactory;
import keysets.KeysetHandle;

import measurement.LogSink;
import measurement.MeasurementFlags;
import measurement.MeasurementHost;
import measurement.MeasurementLogger;
import measurement.MeasurementPreferences;
import measurement.MeasurementRuntime;
import measurement.MotionTransitionController;
import measurement.WorkerThread;

import fonts.ChatResetEvent;

import keyproto.KeyData;
import keyproto.KeyStatus;
import keyproto.KeyTemplate;
import keyproto.Keyset;
import keyproto.KeysetBuilder;
import keyproto.KeysetKey;
import keyproto.OutputPrefix;

import fontstyle.ArticleClickHandlers;
import fontstyle.StyleExtractor;

import loadoptions.ChatRefreshEvent;

import insets.ArticleLoadingState;
import insets.Insets;

import engine.Resource;
import engine.ResourceLoader;

import hashing.DigestHolder;
import hashing.DigestPool;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.bumptech.glide.request.target.e_2;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.internal.play_billing.zze;
import com.google.crypto.tink.shaded.protobuf.A_2;

import j$.util.DesugarCollections;

import app.core.ActivityResult;
import app.core.ResultCallback;
import app.core.ResultRegistryOwner;

import kotlinsupport.Intrinsics;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import functions.ChatStateChangeEvent;

import fragments.AssignedAgentCollapsedState;
import fragments.Fragment;
import fragments.FragmentHost;
import fragments.FragmentManager;

import app.startup.SdkContext;

import appevents.AccessToken;
import appevents.AccessTokenManager;
import appevents.EventStore;
import appevents.PendingEvents;

import retry.ArticleRetryAction;

import binary.Bytes;
import containers.SizedCollection;
import deps.LoaderArgs;
import drawables.LazyDrawableResource;
import factories.ObjectFactory;
import app.webdialog.SessionToken;
import lookup.SessionTokens;
import mapping.Mapper;
import panels.PaddedLayout;
import pools.Pool;
import randomness.RandomIds;
import safety.CrashShield;
import sheets.EdgeToEdgeCallback;
import sheets.SheetDialog;
import textanim.TextHelper;
import transcoders.Transcoder;
import typefaces.TypefaceCallback;

public class TypedHolder implements ChatStateChangeEvent, ChatResetEvent, StyleExtractor, Mapper, ResultCallback, Transcoder, ObjectFactory, zzr, ArticleLoadingState, TypefaceCallback {

    public static volatile TypedHolder INSTANCE;

    /**
     * Every method reinterprets this through a cast. It is set only by a constructor and never
     * replaced.
     */
    public final Object value;

    /**
     * Chooses the branch in create, onActivityResult, onApplyWindowInsets and size. The
     * constructors with fixed kinds set 6, 9, 18, 19, 20 and 29.
     */
    public final int kind;

    public TypedHolder(int kind) {
        // Only 4 and 21 pick a specific container. Every other kind gets a HashSet. For example,
        // new TypedHolder(21) yields the HashMap that the pending-event methods cast to.
        this.value = kind == 4 ? new ArrayList() : kind == 21 ? new HashMap() : new HashSet();
        this.kind = kind;
    }

    public static TypedHolder fromBytes(byte[] data, ArticleLoadedState secretKeyAccess) {
        if (secretKeyAccess == null) {
            throw new NullPointerException("SecretKeyAccess required");
        }
        // The resulting kind-29 holder reports its byte count through the default branch of
        // size().
        return new TypedHolder(Bytes.copyFrom(data), 29);
    }

    // True once the stored parameters are older than the configured interval.
    public final boolean hasExpired() {
        // Never expires if no positive save time has been recorded.
        if (!hasSaveTime()) {
            return false;
        }
        MeasurementRuntime runtime = (MeasurementRuntime) this.value;
        long currentTimeMillis = System.currentTimeMillis();
        MeasurementPreferences preferences = runtime.preferences;
        MeasurementRuntime.checkInitialized(preferences);
        // For example, a save at 1,000 ms, a current time of 5,000 ms and a configured limit of
        // 3,000 ms give an elapsed time of 4,000, so the method returns true. An elapsed time
        // exactly equal to the limit does not count as expired.
        long elapsed = currentTimeMillis - preferences.lastSaveTime.get();
        MotionTransitionController expiry = MeasurementFlags.parameterExpiry;
        return elapsed > runtime.config.getLong(null, expiry);
    }

    public final synchronized void add(KeyTemplate template) throws GeneralSecurityException {
        // The new key gets a fresh unused id and ENABLED status. Adding it does not change which
        // key is primary.
        KeysetKey key = newKeyFromTemplate(template);
        A_2 builder = (KeysetBuilder) this.value;
        builder.f();
        Keyset.addKey((Keyset) builder.b, key);
    }

    @Override
    public final Object apply(Object input) {
        Fragment fragment = (Fragment) this.value;
        FragmentHost host = fragment.host;
        // Hosts that implement ResultRegistryOwner supply their activity's registry directly. Any
        // other host goes through requireActivity().
        return host instanceof ResultRegistryOwner ? host.activity.resultRegistry : fragment.requireActivity().resultRegistry;
    }

    /**
     * Merges each token's events into that token's state, creating the state when it is missing.
     */
    public final synchronized void addAll(EventStore events) {
        Set set = null;
        if (!CrashShield.isObjectCrashing(events)) {
            try {
                Set entries = events.events.entrySet();
                Intrinsics.checkNotNullExpressionValue(entries, "events.entries");
                set = entries;
            } catch (Throwable th) {
                CrashShield.handleThrowable(events, th);
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) set) {
            PendingEvents state = getOrCreateState((AccessToken) entry.getKey());
            // Tokens with no state and no way to create one are skipped, along with their events.
            if (state != null) {
                for (AccessTokenManager event : (List<AccessTokenManager>) entry.getValue()) {
                    state.add(event);
                }
            }
        }
    }

    @Override
    public final Cursor query(Uri query, String[] projection, String[] selectionArgs) {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        // The client can be null if no provider was acquired for the URI. Callers then get null,
        // the same as when the call fails.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // The selection has one placeholder, so selectionArgs is expected to carry exactly the
            // query value.
            return contentProviderClient.query(query, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public final void close() {
        ContentProviderClient contentProviderClient = (ContentProviderClient) this.value;
        if (contentProviderClient != null) {
            contentProviderClient.release();
        }
    }

    @Override
    public final Object create() {
        switch (kind) {
            case 16:
                LoaderArgs args = (LoaderArgs) value;
                return new ResourceLoader((ArticleRetryAction) args.retryAction, (Pool) args.pool);
            default:
                try {
                    // A missing SHA-256 provider is rethrown unchecked, because create() declares
                    // no checked exceptions.
                    return new DigestHolder(MessageDigest.getInstance("SHA-256"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException(e);
                }
        }
    }

    @Override
    public final Resource transcode(Resource resource, ChatRefreshEvent options) {
        Resources resources = (Resources) this.value;
        // A null input gives null. Anything else is wrapped together with the Resources held by
        // this kind-20 holder.
        if (resource == null) {
            return null;
        }
        return new LazyDrawableResource(resources, resource);
    }

    public final synchronized KeysetKey newKey(KeyData keyData, OutputPrefix outputPrefix) throws GeneralSecurityException {
        // The id is drawn before the prefix check, so a rejected call still takes a random draw
        // but adds nothing to the keyset.
        int keyId = newUnusedKeyId();
        if (outputPrefix == OutputPrefix.UNKNOWN_PREFIX) {
            throw new GeneralSecurityException("unknown output prefix type");
        }
        A_2 builder = KeysetKey.newBuilder();
        // Each setter on builder.b is preceded by builder.f(), the same pairing that add and
        // setPrimary use. New fields should follow it.
        builder.f();
        KeysetKey.setKeyData((KeysetKey) builder.b, keyData);
        builder.f();
        KeysetKey.setKeyId((KeysetKey) builder.b, keyId);
        KeyStatus status = KeyStatus.ENABLED;
        builder.f();
        KeysetKey.setStatus((KeysetKey) builder.b, status);
        builder.f();
        KeysetKey.setOutputPrefixType((KeysetKey) builder.b, outputPrefix);
        return (KeysetKey) builder.c();
    }

    public final synchronized PendingEvents get(AccessToken accessTokenAppIdPair) {
        Intrinsics.checkNotNullParameter(accessTokenAppIdPair, "accessTokenAppIdPair");
        // Only looks the state up and never creates it. Use getOrCreateState when a missing state
        // should be built.
        return (PendingEvents) ((HashMap) this.value).get(accessTokenAppIdPair);
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        Object obj2 = this.value;
        switch (i) {
            case 12:
                ActivityResult result = (ActivityResult) obj;
                FragmentManager fragmentManager = (FragmentManager) obj2;
                // pollLast takes the most recently launched request, so results are matched in
                // last-in, first-out order.
                AssignedAgentCollapsedState pendingIntentRequest = (AssignedAgentCollapsedState) fragmentManager.launchedFragments.pollLast();
                if (pendingIntentRequest == null) {
                    Log.w("FragmentManager", "No Activities were started for result for " + this);
                    return;
                }
                String who = pendingIntentRequest.who;
                Fragment fragment = fragmentManager.fragmentStore.findActiveFragment(who);
                // A result whose request or fragment can't be found is logged and dropped, and no
                // fragment is called.
                if (fragment == null) {
                    Log.w("FragmentManager", "Activity result delivered for unknown Fragment " + who);
                    return;
                }
                int requestCode = pendingIntentRequest.requestCode;
                int resultCode = result.resultCode;
                Intent intent = result.data;
                fragment.onActivityResult(requestCode, resultCode, intent);
                return;
            default:
                ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) obj2;
                ActivityResult result2 = (ActivityResult) obj;
                Intent intent2 = result2.data;
                int responseCode = zze.zzf(intent2, "ProxyBillingActivityV2").a;
                ResultReceiver resultReceiver = activity.L;
                // The receiver is optional. Finishing below happens whether or not a receiver was
                // set.
                if (resultReceiver != null) {
                    resultReceiver.send(responseCode, intent2 == null ? null : intent2.getExtras());
                }
                int resultCode2 = result2.resultCode;
                // -1 is Android's RESULT_OK. Any other result code, or a nonzero response code, is
                // logged before the activity finishes.
                if (resultCode2 != -1 || responseCode != 0) {
                    zze.zzl("ProxyBillingActivityV2", "Alternative billing only dialog finished with resultCode " + resultCode2 + " and billing's responseCode: " + responseCode);
                }
                activity.finish();
                return;
        }
    }

    public final synchronized int getEventCount() {
        int count = 0;
        // Adds up the counts across all tokens. An empty map gives 0.
        for (PendingEvents state : (Collection<PendingEvents>) ((HashMap) this.value).values()) {
            count += state.count();
        }
        return count;
    }

    @Override
    public final int getWeight(Object obj) {
        return ((ArticleClickHandlers) obj).weight;
    }

    @Override
    public final boolean isItalic(Object obj) {
        return ((ArticleClickHandlers) obj).italic;
    }

    public final short readShort(int index) {
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // This is an absolute read, so the position stays at 0 and remaining() equals the limit.
        // For example, with bytes {0x01, 0x02} and limit 2, readShort(0) returns 0x0102 = 258.
        // readShort(1) returns -1 because only one byte remains.
        return byteBuffer.remaining() - index >= 2 ? byteBuffer.getShort(index) : (short) -1;
    }

    public final synchronized KeysetHandle getKeysetHandle() throws GeneralSecurityException {
        // Builds a keyset from the builder's current contents each time it is called.
        return KeysetHandle.fromKeyset((Keyset) ((KeysetBuilder) this.value).c());
    }

    public final Set snapshot() {
        Set unmodifiableSet;
        // The lock is on the set's own monitor and covers only the creation of the view. Iterating
        // the returned set afterwards is not guarded.
        synchronized (((Set) this.value)) {
            unmodifiableSet = DesugarCollections.unmodifiableSet((Set) this.value);
        }
        return unmodifiableSet;
    }

    public final synchronized PendingEvents getOrCreateState(AccessToken accessToken) {
        Context context;
        SessionToken sessionToken;
        PendingEvents state = (PendingEvents) ((HashMap) this.value).get(accessToken);
        // A session token is looked up only on a cache miss. Without one, no state can be made and
        // null is returned.
        if (state == null && (sessionToken = SessionTokens.fromContext((context = SdkContext.getApplicationContext()))) != null) {
            state = new PendingEvents(sessionToken, e_2.j(context));
        }
        if (state == null) {
            return null;
        }
        ((HashMap) this.value).put(accessToken, state);
        return state;
    }

    @Override
    public final void onTypeface(Typeface typeface) {
        TextHelper textHelper = (TextHelper) this.value;
        // Layout is recalculated only when setTypeface reports that the typeface changed.
        if (textHelper.setTypeface(typeface)) {
            textHelper.recalculate(false);
        }
    }

    @Override
    public final Insets onApplyWindowInsets(View view, Insets insets) {
        switch (kind) {
            case 24:
                SheetDialog dialog = (SheetDialog) value;
                EdgeToEdgeCallback callback = dialog.edgeToEdgeCallback;
                // The old callback is removed before its replacement is built, so at most one
                // callback from this dialog stays in the list at dialog.behavior.W.
                if (callback != null) {
                    dialog.behavior.W.remove(callback);
                }
                dialog.edgeToEdgeCallback = new EdgeToEdgeCallback(dialog.sheetContainer, insets);
                dialog.edgeToEdgeCallback.setWindow(dialog.getWindow());
                EdgeToEdgeCallback current = dialog.edgeToEdgeCallback;
                ArrayList arrayList = dialog.behavior.W;
                if (!arrayList.contains(current)) {
                    arrayList.add(current);
                }
                break;
            default:
                PaddedLayout layout = (PaddedLayout) value;
                // Only the left, top and right insets are copied, and the bottom is ignored. The
                // insets are returned unchanged in both branches.
                layout.insetLeft = insets.getLeft();
                layout.insetTop = insets.getTop();
                layout.insetRight = insets.getRight();
                layout.applyInsets();
                break;
        }
        return insets;
    }

    public final synchronized boolean containsKeyId(int keyId) {
        // A linear scan over all keys, so the cost grows with the keyset size.
        Iterator it = DesugarCollections.unmodifiableList(((Keyset) ((KeysetBuilder) this.value).b).getKeyList()).iterator();
        while (it.hasNext()) {
            if (((KeysetKey) it.next()).getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    public final synchronized Set keys() {
        Set<AccessToken> keySet;
        // HashMap.keySet is a live view. Changes to the map made after this returns show through
        // it, outside this lock.
        keySet = ((HashMap) this.value).keySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "stateMap.keys");
        return keySet;
    }

    public final synchronized KeysetKey newKeyFromTemplate(KeyTemplate template) throws GeneralSecurityException {
        return newKey(KeyDataFactory.newKeyData(template), template.getOutputPrefixType());
    }

    // Draws random ids until one is not used by any key of the keyset.
    public final synchronized int newUnusedKeyId() {
        int keyId;
        // Each loop calls containsKeyId, which re-enters the same monitor, so no key can be added
        // between the check and the return.
        do {
            keyId = RandomIds.newKeyId();
        } while (containsKeyId(keyId));
        return keyId;
    }

    public final synchronized void setPrimary(int keyId) throws GeneralSecurityException {
        // The first key with a matching id wins; ids are kept unique by newUnusedKeyId.
        for (int i = 0; i < ((Keyset) ((KeysetBuilder) this.value).b).getKeyCount(); i++) {
            KeysetKey key = ((Keyset) ((KeysetBuilder) this.value).b).getKey(i);
            if (key.getKeyId() == keyId) {
                // A matching key that is not ENABLED stops the search with an error rather than
                // looking for another match.
                if (!key.getStatus().equals(KeyStatus.ENABLED)) {
                    throw new GeneralSecurityException("cannot set key as primary because it's not enabled: " + keyId);
                }
                A_2 builder = (KeysetBuilder) this.value;
                builder.f();
                Keyset.setPrimaryKeyId((Keyset) builder.b, keyId);
                return;
            }
        }
        // Reached only when no key in the keyset has the given id.
        throw new GeneralSecurityException("key not found: " + keyId);
    }

    public final int size() {
        switch (kind) {
            case 13:
                return ((SizedCollection) value).size();
            case 28:
                return ((com.google.crypto.tink.shaded.protobuf.l_2) value).size();
            default:
                // Covers the kind-29 holders made by fromBytes, along with any other kind not
                // listed above.
                return ((Bytes) value).data.length;
        }
    }

    // Stores the bundle as a URI-encoded string together with the time it was saved.
    public final void saveParameters(Bundle parameters, String source) {
        MeasurementRuntime runtime = (MeasurementRuntime) this.value;
        WorkerThread worker = runtime.worker;
        // Must be called on the measurement worker thread. checkOnThread enforces this before
        // anything is read.
        MeasurementRuntime.checkActive(worker);
        worker.checkOnThread();
        if (!runtime.isDisabled()) {
            String serialized;
            // An empty bundle leaves serialized null, so the isEmpty check below skips the write
            // and the previous values and save time are kept.
            if (parameters.isEmpty()) {
                serialized = null;
            } else {
                // For example, an empty source and the bundle {a:"1"} produce "auto?a=1".
                String path = source.isEmpty() ? "auto" : source;
                Uri.Builder builder = new Uri.Builder();
                builder.path(path);
                for (String key : parameters.keySet()) {
                    builder.appendQueryParameter(key, parameters.getString(key));
                }
                serialized = builder.build().toString();
            }
            if (!TextUtils.isEmpty(serialized)) {
                MeasurementPreferences preferences = runtime.preferences;
                MeasurementRuntime.checkInitialized(preferences);
                preferences.savedParameters.set(serialized);
                long currentTimeMillis = System.currentTimeMillis();
                // The save time is written after the string, and hasExpired measures from this
                // value.
                preferences.lastSaveTime.set(currentTimeMillis);
            }
        }
    }

    public final boolean hasSaveTime() {
        MeasurementPreferences preferences = ((MeasurementRuntime) this.value).preferences;
        MeasurementRuntime.checkInitialized(preferences);
        // Zero or less means nothing has been saved yet.
        return preferences.lastSaveTime.get() > 0L;
    }

    @Override
    public final void zza(int level, String message, List args, boolean flagged, boolean marked) {
        // Levels 1, 2, 4 and 5 have their own sinks. Level 3 and any other value go to fallback.
        int index = level - 1;
        MeasurementRuntime runtime = (MeasurementRuntime) ((MeasurementHost) this.value).runtime;
        MeasurementLogger logger = runtime.logger;
        MeasurementRuntime.checkActive(logger);
        LogSink sink;
        switch (index) {
            case 0:
                sink = logger.levelOne;
                break;
            case 1:
                // flagged takes precedence over marked. For example, level 2 with both flags true
                // goes to levelTwoFlagged.
                if (flagged) {
                    sink = logger.levelTwoFlagged;
                } else if (!marked) {
                    sink = logger.levelTwo;
                } else {
                    sink = logger.levelTwoMarked;
                }
                break;
            case 3:
                sink = logger.levelFour;
                break;
            case 4:
                if (flagged) {
                    sink = logger.levelFiveFlagged;
                } else if (!marked) {
                    sink = logger.levelFive;
                } else {
                    sink = logger.levelFiveMarked;
                }
                break;
            default:
                sink = logger.fallback;
                break;
        }
        // One to three arguments are passed through, though the parameter order differs for each
        // overload. Zero arguments, or more than three, log only the message and drop the
        // arguments.
        switch (args.size()) {
            case 1:
                sink.logWithArg(args.get(0), message);
                return;
            case 2:
                sink.logWithArgs(message, args.get(0), args.get(1));
                return;
            case 3:
                sink.logWithThreeArgs(args.get(0), args.get(1), args.get(2), message);
                return;
            default:
                sink.log(message);
                return;
        }
    }

    public TypedHolder(Context context, Uri uri) {
        // Android returns null here when no provider matches the URI, and query and close handle
        // that case.
        this.value = context.getContentResolver().acquireUnstableContentProviderClient(uri);
        this.kind = 6;
    }

    public TypedHolder(boolean initialValue) {
        // Kind 9 wraps a boolean that can be changed atomically.
        this.value = new AtomicBoolean(initialValue);
        this.kind = 9;
    }

    public TypedHolder(byte[] bytes, int limit) {
        // Shares the array rather than copying it. The limit caps readable bytes and must lie
        // within 0..bytes.length. Kind 19.
        this.value = (ByteBuffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit);
        this.kind = 19;
    }

    public TypedHolder(Resources resources) {
        this.value = resources;
        this.kind = 20;
    }

    /**
     * The general constructor, used by every kind without a dedicated one, such as the keyset
     * builder, event map and measurement runtime.
     */
    public TypedHolder(Object value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    public TypedHolder(Object unused) {
        // The argument is ignored. The pool receives this holder before the kind field is
        // assigned.
        this.value = new DigestPool(this);
        this.kind = 18;
    }
}
