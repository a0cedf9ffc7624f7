/*
 * Runs one of many small deferred jobs, chosen by the integer kind, on three untyped arguments
 * captured when the object is built. run() switches on kind, casts first, second and third to the
 * types that branch expects, and either does the work in place or sends the outcome through a
 * TaskCompletionSource, a callback or a result object, never through a return value. The jobs
 * cover emoji font loading, view transition steps, login result delivery, Crashlytics non-fatal
 * events, Firestore writes, named queries, bundle loading and listen targets, Firebase plugin
 * calls for auth, app info, dynamic links, functions and messaging, and HTTP callback delivery. A
 * caller must pair each kind with arguments of the matching types in the matching order, because
 * nothing checks them before the casts.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.N_2;
import com.google.firebase.firestore.O_2;
import com.google.firebase.firestore.Q_2;
import com.google.firebase.firestore.Z_2;
import com.google.firebase.firestore.b0_2;
import com.google.firebase.firestore.c0_2;
import com.google.firebase.firestore.p0_2;
import com.google.firebase.messaging.FirebaseMessaging;

import io.flutter.plugins.firebase.auth.V_2;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import io.flutter.plugins.firebase.firestore.J_2;

import j$.util.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.external.ExternalParser;

import app.auth.AuthUser;
import app.auth.TokenResult;
import app.batch.BatchWriter;
import app.bundle.BundleInfo;
import app.bundle.BundlePart;
import app.bundle.BundleStreamReader;
import app.bundle.BundledQueryEntry;
import app.bundle.NamedQueryEntry;
import app.callable.CallOptions;
import app.callable.CallResult;
import app.callable.FunctionsClient;
import app.callback.ResultCallback;
import app.convert.AuthConverter;
import app.core.CrashHandler;
import app.core.CrashHandlerHolder;
import app.core.UncaughtHandler;
import app.dispatch3.ArticleItem;
import app.dispatch3.ListenTargetHolder;
import app.events.SessionEvent;
import app.firebase.CrashlyticsSettingsMap;
import app.firebase.PluginResult;
import app.functions.FunctionsCaller;
import app.cancellation.ApiResponse;
import app.http.CallCallback;
import app.http.CancellationHelper;
import app.http.HttpCall;
import app.jobs.JobItem;
import app.keyboard.KeyResponder;
import app.linkapi.LinkWarning;
import app.linkapi.ShortLink;
import app.linkimpl.LinkWarningData;
import app.linkimpl.ShortLinkData;
import app.links.LinkBuilderPlugin;
import app.local.LocalCache;
import app.local.TargetInfo;
import app.local.TargetPurpose;
import app.local.WriteResult;
import app.login.IndexedOperation;
import app.login.LoginHandler;
import app.login.LoginRequest;
import app.login.NativeLoginHandler;
import app.messaging.IntentHandlerService;
import app.messagingplugin.MessagingHost;
import app.model.DocumentId;
import app.model.QueryPath;
import app.mutation.DeleteOperation;
import app.mutation.WriteCondition;
import app.mutation.WriteOperation;
import app.options.CallableSettings;
import app.pigeon.AppMessage;
import app.pigeon.CorePluginHost;
import app.pigeon.OptionsMessage;
import app.platform.AppInstance;
import app.platform.TimePoint;
import app.query.ClientTask;
import app.query.LimitKind;
import app.query.MutableEventListener;
import app.query.ParsedUpdateData;
import app.query.QueryBound;
import app.query.QueryClient;
import app.query.QuerySpec;
import app.query.QueryTarget;
import app.query.SyncCoordinator;
import app.reference.CallableReference;
import app.requests.SettingsRequest;
import app.settings.EmulatorAddress;
import app.settings.TargetIdGenerator;
import app.shared.IndexManager;
import app.shared.UserRecord;
import app.startup.StartupException;
import app.startup.StartupFailure;
import app.startup.StartupResult;
import app.store.FileStore;
import app.transition.AnimationEffect;
import app.transition.FragmentEntry;
import app.transition.TransitionEffect;
import app.transition.TransitionImpl;
import app.transition.TransitionOperation;
import app.transition.TransitionSupport;
import app.transition.TransitionViewImpl;
import app.ui.ViewUtils;
import app.util.GrpcLogger;
import app.util.TaskForwarder;
import app.work.WorkItem;

/**
 * Runs one of several deferred tasks, selected by {@code kind}, on the three captured arguments.
 */
public final class SwitchRunnable implements Runnable {
    /**
     * Selects the branch in run(). Each listed case reads the three argument fields in its own
     * way, and any other value, 4 included, goes to the default branch.
     */
    public final int kind;
    /**
     * First captured argument. Its type depends on kind; for most Firebase plugin cases it is the
     * plugin or client object the work runs against.
     */
    public final Object first;
    /**
     * Second captured argument. It usually carries the request data, such as an argument map, a
     * list of writes, a request or a view.
     */
    public final Object second;
    /**
     * Third captured argument. It is often the place the outcome goes, such as a
     * TaskCompletionSource or result object, though some cases put that in second instead.
     */
    public final Object third;

    /**
     * kind comes last in the parameter list but is stored like the others, and none of the
     * arguments is checked here, so a wrong pairing only shows up later as a ClassCastException
     * inside run().
     */
    public SwitchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Hands the thread pool to the font provider's loader and starts an asynchronous load. If the
     * provider is missing or any step throws, the callback gets the failure and the pool is shut
     * down.
     */
    private final void initEmojiCompat() {
        ArticleItem articleItem = (ArticleItem) this.first;
        ResultCallback resultCallback = (ResultCallback) this.second;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.third;
        // The getClass() call dereferences articleItem, so a null first argument throws here,
        // before the try block, and is not reported to the callback.
        articleItem.getClass();
        try {
            FontProvider fontProvider = com.bumptech.glide.c_2.p((Context) articleItem.context);
            // A device without a font provider yields null. Throwing here sends the failure to the
            // catch block, so the callback learns of it and the pool is released in the same way
            // as for any other error.
            if (fontProvider == null) {
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontLoader fontLoader = (FontLoader) fontProvider.loader;
            // The executor is assigned under the loader's own lock, so code that reads the
            // executor while holding that lock sees either the old pool or the new one, never a
            // half-done update.
            synchronized (fontLoader.lock) {
                fontLoader.executor = threadPoolExecutor;
            }
            // The request object gets both the callback and the pool, so the result of the load,
            // and any cleanup of the pool after it, is handled there rather than in this method.
            fontProvider.loader.load(new ChatEndRequestEvent(resultCallback, threadPoolExecutor));
        } catch (Throwable th) {
            // Reaching this point means no load was started, or the start itself failed, so
            // nothing else will use the pool; shutting it down keeps its threads from lingering.
            resultCallback.onFailure(th);
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Used when an animation on a view inside a container ends. It releases the view from the
     * container's transition state and then marks the animation effect as done on its operation.
     */
    private final void finishViewTransition() {
        ViewGroup viewGroup = (ViewGroup) this.first;
        View view = (View) this.second;
        AnimationEffect effect = (AnimationEffect) this.third;
        j6.g_2.l(viewGroup, "$container");
        j6.g_2.l(effect, "this$0");
        // endViewTransition must come first so that the container stops holding the view. Only
        // after that is the effect reported complete, which lets the operation go on with the next
        // step.
        viewGroup.endViewTransition(view);
        ((TransitionOperation) effect.animationInfo.operation).completeEffect(effect);
    }

    /**
     * first is the entering fragment's operation, second the leaving one and third the transition
     * effect whose sharedElementNames list is read. The method reads these values and the shared
     * TransitionSupport.impl but does not write any state here.
     */
    private final void prepareSharedElements() {
        TransitionOperation inOperation = (TransitionOperation) this.first;
        TransitionOperation outOperation = (TransitionOperation) this.second;
        TransitionEffect effect = (TransitionEffect) this.third;
        j6.g_2.l(effect, "this$0");
        FragmentEntry inFragment = inOperation.fragment;
        FragmentEntry outFragment = outOperation.fragment;
        TransitionImpl impl = TransitionSupport.impl;
        j6.g_2.l(inFragment, "inFragment");
        j6.g_2.l(outFragment, "outFragment");
        j6.g_2.l(effect.sharedElementNames, "sharedElements");
    }

    /**
     * Runs a login request's values through the handler and then reports the outcome once. On
     * success it passes the bundle with a null error; on a StartupException it passes a null
     * bundle and the exception.
     */
    private final void runRequest() {
        LoginHandler handler = (LoginHandler) this.first;
        LoginRequest request = (LoginRequest) this.second;
        Bundle bundle = (Bundle) this.third;
        j6.g_2.l(handler, "this$0");
        j6.g_2.l(request, "$request");
        j6.g_2.l(bundle, "$values");
        try {
            // processValues must finish without throwing before onComplete is called with the
            // bundle. That way a failure while processing never reaches the success path as well.
            handler.processValues(bundle, request);
            handler.onComplete(request, bundle, null);
        } catch (StartupException e) {
            // Only a StartupException is caught. Any other exception leaves the runnable without
            // onComplete being called at all.
            handler.onComplete(request, null, e);
        }
    }

    /**
     * Fills the shared Rect with the view's bounds on screen. The Rect is changed in place, so any
     * code holding the same Rect as the transition epicenter sees the new bounds without being
     * handed a new object.
     */
    private final void updateEpicenter() {
        TransitionViewImpl impl = (TransitionViewImpl) this.first;
        View view = (View) this.second;
        Rect rect = (Rect) this.third;
        j6.g_2.l(impl, "$impl");
        j6.g_2.l(rect, "$lastInEpicenterRect");
        TransitionViewImpl.getBoundsOnScreen(view, rect);
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The switch reads the field once into a local variable; kind is final anyway, so this
        // value does not change while run() executes.
        int kind = this.kind;
        // The default short-link suffix option, used only by case 19. It stays 1 unless a
        // shortLinkType of 1 changes it to 2.
        Integer suffix = 1;
        switch (kind) {
            case 0:
                initEmojiCompat();
                return;
            case 1:
                finishViewTransition();
                return;
            case 2:
                prepareSharedElements();
                return;
            case 3:
                updateEpicenter();
                return;
            case 5:
                runRequest();
                return;
            // Native login variant of case 5. Processing and success reporting both happen inside
            // the try, so an error from either one is reported through handleFailure instead of
            // escaping.
            case 6: {
                NativeLoginHandler handler = (NativeLoginHandler) this.first;
                LoginRequest request = (LoginRequest) this.second;
                Bundle bundle = (Bundle) this.third;
                j6.g_2.l(handler, "this$0");
                j6.g_2.l(request, "$request");
                j6.g_2.l(bundle, "$extras");
                try {
                    handler.processValues(bundle, request);
                    handler.handleSuccess(bundle, request);
                    return;
                } catch (StartupResult e) {
                    StartupFailure startupFailure = e.error;
                    handler.handleFailure(request, startupFailure.errorType, startupFailure.getErrorMessage(), String.valueOf(startupFailure.errorCode));
                    return;
                } catch (StartupException e) {
                    handler.handleFailure(request, null, e.getMessage(), null);
                    return;
                }
            }
            // Writes a non-fatal exception with custom keys to the current Crashlytics session on
            // disk. The event is stamped with the time and with the thread this runnable runs on.
            case 7: {
                CrashHandlerHolder crashHandlerHolder = (CrashHandlerHolder) this.first;
                Throwable throwable = (Throwable) this.second;
                Map customKeys = (Map) this.third;
                CrashHandler crashHandler = crashHandlerHolder.crashHandler;
                Thread currentThread = Thread.currentThread();
                crashHandler.getClass();
                long currentTimeMillis = System.currentTimeMillis();
                UncaughtHandler uncaughtHandler = crashHandler.uncaughtHandler;
                // If an uncaught exception is already being handled, the event is dropped without
                // a log line. It is recorded only when there is no handler or the handler's flag
                // is clear.
                if (uncaughtHandler == null || !uncaughtHandler.isHandling.get()) {
                    // The time is kept in whole seconds, with the remainder dropped by integer
                    // division. For example, 5999 ms becomes 5.
                    long timestampSeconds = currentTimeMillis / 1000;
                    String sessionId = crashHandler.getCurrentSessionId();
                    // A non-fatal event needs an open session to attach to. Without one it is
                    // logged as a warning and discarded, not queued.
                    if (sessionId == null) {
                        Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                        return;
                    }
                    SessionEvent sessionEvent = new SessionEvent(sessionId, timestampSeconds, customKeys);
                    FileStore fileStore = crashHandler.fileStore;
                    fileStore.getClass();
                    String message = "Persisting non-fatal event for session " + sessionEvent.sessionId;
                    // This message is logged only when verbose logging is on for the tag.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", message, null);
                    }
                    // The event is stored with the type string "error" and the last flag false. It
                    // is written right away on this thread, together with the thread captured
                    // above.
                    fileStore.persistEvent(throwable, currentThread, "error", sessionEvent, false);
                    return;
                }
                return;
            }
            // Delivers one snapshot or error to a wrapped listener. Once the listener is muted,
            // pending runnables that were already queued deliver nothing.
            case 8: {
                MutableEventListener listener = (MutableEventListener) this.first;
                Object value = this.second;
                O_2 error = (O_2) this.third;
                if (listener.muted) {
                    return;
                }
                listener.delegate.onEvent(value, error);
                return;
            }
            // Applies a batch of writes locally, then records the completion source under the
            // current user and batch id so the source can be completed when the server confirms
            // the batch.
            case 9: {
                QueryClient client = (QueryClient) this.first;
                List mutations = (List) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                SyncCoordinator syncCoordinator = client.syncEngine;
                // The check named writeMutations runs before any local change is made, so if it
                // fails nothing below has been written yet.
                syncCoordinator.assertCallback("writeMutations");
                LocalCache localCache = syncCoordinator.localCache;
                localCache.getClass();
                TimePoint timePoint = new TimePoint(new Date());
                // The keys from all mutations are collected into a set, so a document written
                // twice in the same batch appears only once in the transaction.
                HashSet keys = new HashSet();
                Iterator it = mutations.iterator();
                while (it.hasNext()) {
                    keys.add(((WriteOperation) it.next()).key);
                }
                // The local write runs in one persistence transaction. It gives back the new batch
                // id and the document changes used below to update views.
                WriteResult writeResult = (WriteResult) localCache.persistence.runTransaction("Locally write mutations", new IndexedOperation(localCache, keys, mutations, timePoint, 3));
                int batchId = writeResult.batchId;
                HashMap userCallbacks = syncCoordinator.userCallbacks;
                // Callbacks are grouped first by user and then by batch id. A user's inner map is
                // created the first time that user writes.
                Map callbacks = (Map) userCallbacks.get(syncCoordinator.currentUser);
                if (callbacks == null) {
                    callbacks = new HashMap();
                    userCallbacks.put(syncCoordinator.currentUser, callbacks);
                }
                // For example, if the transaction gave batch id 7, the source is stored as 7 in
                // this user's map and replaces any earlier entry under 7.
                callbacks.put(Integer.valueOf(batchId), completionSource);
                // Local views are updated before the write pipeline is filled, so listeners see
                // the pending write before it is sent to the server.
                syncCoordinator.emitChanges(writeResult.changes, null);
                syncCoordinator.remote.fillWritePipeline();
                return;
            }
            // Looks up a saved named query in the local cache and rebuilds a query from its
            // target. If no query by that name exists, the source gets null.
            case 10: {
                QueryClient client = (QueryClient) this.first;
                String queryName = (String) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                LocalCache localCache = client.localCache;
                localCache.getClass();
                // The lookup runs inside a persistence transaction named "Get named query", and
                // its result is null when the name is not stored.
                NamedQueryEntry namedQuery = (NamedQueryEntry) localCache.persistence.runTransaction("Get named query", new JobItem(10, localCache, queryName));
                if (namedQuery != null) {
                    BundledQueryEntry bundledQuery = namedQuery.bundledQuery;
                    QueryTarget target = bundledQuery.target;
                    Object trigger = QuerySpec.keyOrdering;
                    QueryPath path = target.path;
                    long limit = target.limit;
                    LimitKind limitKind = bundledQuery.limitKind;
                    String collectionGroup = target.collectionGroup;
                    List filters = target.filters;
                    List orderBy = target.orderBy;
                    QueryBound startAt = target.startAt;
                    QueryBound endAt = target.endAt;
                    // The query is made from the stored target's path, collection group, filters,
                    // ordering and bounds, together with the limit and limit type kept on the
                    // bundled entry.
                    completionSource.setResult(new QuerySpec(path, collectionGroup, filters, orderBy, limit, limitKind, startAt, endAt));
                    return;
                }
                completionSource.setResult(null);
                return;
            }
            // Loads a data bundle from the stream into the local cache and reports progress to the
            // load task. The stream is closed on every exit path.
            case 11: {
                QueryClient client = (QueryClient) this.first;
                BundleStreamReader reader = (BundleStreamReader) this.second;
                Z_2 loadTask = (Z_2) this.third;
                SyncCoordinator syncCoordinator = client.syncEngine;
                LocalCache localCache = syncCoordinator.localCache;
                try {
                    try {
                        BundleInfo metadata = reader.metadata;
                        // The metadata is read lazily. The first element of the stream must be a
                        // metadata object, and once it is read the byte counter is reset to 0, so
                        // later counts leave out the header.
                        if (metadata == null) {
                            BundlePart element = reader.nextElement();
                            if (!(element instanceof BundleInfo)) {
                                reader.fail("Expected first element in bundle to be a metadata object");
                                throw null;
                            }
                            metadata = (BundleInfo) element;
                            reader.metadata = metadata;
                            reader.bytesRead = 0L;
                        }
                        // If the cache already has this bundle or a newer one, nothing is read
                        // further. A final SUCCESS snapshot is reported with all documents and
                        // bytes counted as done.
                        if (localCache.hasNewerBundle(metadata)) {
                            int totalDocuments = metadata.totalDocuments;
                            com.google.firebase.firestore.a0_2 state = com.google.firebase.firestore.a0_2.SUCCESS;
                            long totalBytes = metadata.totalBytes;
                            loadTask.b(new b0_2(totalDocuments, totalDocuments, totalBytes, totalBytes, null, state));
                        } else {
                            int totalDocuments = metadata.totalDocuments;
                            com.google.firebase.firestore.a0_2 runningState = com.google.firebase.firestore.a0_2.RUNNING;
                            long totalBytes = metadata.totalBytes;
                            // Before reading, a RUNNING snapshot is reported with 0 of
                            // totalDocuments and 0 of totalBytes done.
                            loadTask.c(new b0_2(0, totalDocuments, 0L, totalBytes, null, runningState));
                            androidx.lifecycle.d_2 bundleLoader = new androidx.lifecycle.d_2(localCache, metadata);
                            long previousBytesRead = 0;
                            // Reads elements until nextElement returns null. The metadata check at
                            // the top of the loop finds the metadata already set after the first
                            // pass.
                            while (true) {
                                if (reader.metadata == null) {
                                    BundlePart firstElement = reader.nextElement();
                                    if (!(firstElement instanceof BundleInfo)) {
                                        reader.fail("Expected first element in bundle to be a metadata object");
                                        throw null;
                                    }
                                    reader.metadata = (BundleInfo) firstElement;
                                    reader.bytesRead = 0L;
                                }
                                BundlePart element = reader.nextElement();
                                if (element == null) {
                                    break;
                                }
                                long bytesRead = reader.bytesRead;
                                // Each element is passed with the bytes it used. For example, if
                                // the previous total was 100 and the reader now reports 250, the
                                // element is counted as 150 bytes. A non-null progress snapshot is
                                // forwarded.
                                b0_2 progress = bundleLoader.e(element, bytesRead - previousBytesRead);
                                if (progress != null) {
                                    loadTask.c(progress);
                                }
                                previousBytesRead = bytesRead;
                            }
                            // The changed documents are sent out to views first, and only then is
                            // the bundle's metadata saved, which is what hasNewerBundle checks on
                            // later loads.
                            syncCoordinator.emitChanges(bundleLoader.m(), null);
                            localCache.persistence.runTask("Save bundle", new WorkItem(19, localCache, metadata));
                            int savedDocuments = metadata.totalDocuments;
                            com.google.firebase.firestore.a0_2 successState = com.google.firebase.firestore.a0_2.SUCCESS;
                            long savedBytes = metadata.totalBytes;
                            loadTask.b(new b0_2(savedDocuments, savedDocuments, savedBytes, savedBytes, null, successState));
                        }
                    } catch (Exception e) {
                        GrpcLogger.warn("Firestore", "Loading bundle failed : %s", e);
                        loadTask.a(new O_2("Bundle failed to load", N_2.INVALID_ARGUMENT, e));
                    }
                } catch (Throwable th) {
                    try {
                        reader.stream.close();
                    } catch (IOException e) {
                        GrpcLogger.warn("SyncEngine", "Exception while closing bundle", e);
                    }
                    throw th;
                }
                // Normal and caught-exception paths close the stream here. A failure to close is
                // only logged, so it never replaces the load result.
                try {
                    reader.stream.close();
                } catch (IOException e) {
                    GrpcLogger.warn("SyncEngine", "Exception while closing bundle", e);
                }
                return;
            }
            // Gives a new listen query a target id, stores the target data in the holder, and adds
            // it to the target cache.
            case 12: {
                LocalCache localCache = (LocalCache) this.first;
                ListenTargetHolder targetHolder = (ListenTargetHolder) this.second;
                QueryTarget target = (QueryTarget) this.third;
                TargetIdGenerator idGenerator = localCache.targetIdGenerator;
                int targetId = idGenerator.nextId;
                // Ids are handed out in steps of 2. For example, with nextId at 4 this target gets
                // 4 and the next one gets 6, so every id from this generator keeps the starting
                // number's parity.
                idGenerator.nextId = targetId + 2;
                targetHolder.targetId = targetId;
                // The target data records the reference delegate's current sequence number, which
                // ties the new target to the moment it was created.
                TargetInfo targetInfo = new TargetInfo(target, targetId, localCache.persistence.getReferenceDelegate().getCurrentSequenceNumber(), TargetPurpose.LISTEN);
                targetHolder.targetData = targetInfo;
                // The holder is filled before the cache write, so the caller can read the id and
                // data from the holder once this runs.
                localCache.targetCache.addTargetData(targetInfo);
                return;
            }
            // Runs a callable that returns a Task and forwards that task's result or failure to
            // the completion source through the given executor.
            case 13: {
                Callable callable = (Callable) this.first;
                Executor executor = (Executor) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                // The callable's result is cast to Task, so a result of another type raises
                // ClassCastException, which is an Exception and ends up in the source.
                try {
                    ((Task) callable.call()).continueWith(executor, new TaskForwarder(completionSource));
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                } catch (Throwable th) {
                    completionSource.setException(new IllegalStateException("Unhandled throwable in callTask.", th));
                    return;
                }
            }
            // Handles one messaging intent on the service and then signals completion. The
            // completion source gets null whether or not handling succeeds.
            case 14: {
                IntentHandlerService service = (IntentHandlerService) this.first;
                Intent intent = (Intent) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                int pendingCount = IntentHandlerService.pendingCount;
                service.getClass();
                try {
                    service.handleIntent(intent);
                    return;
                } finally {
                    // This is in a finally block, so even if handleIntent throws, the source is
                    // completed first and the exception still goes on up.
                    completionSource.setResult(null);
                }
            }
            // Synthesizes a key event for the responder from the physical and logical keys in the
            // second argument, stamped with the time of the original KeyEvent and passed false as
            // its first argument.
            case 15: {
                KeyResponder keyResponder = (KeyResponder) this.first;
                SdkContext sdkContext = (SdkContext) this.second;
                KeyEvent keyEvent = (KeyEvent) this.third;
                keyResponder.getClass();
                keyResponder.synthesizeEvent(false, sdkContext.physicalKey, sdkContext.logicalKey, keyEvent.getEventTime());
                return;
            }
            // Gets an ID token for the signed-in user and sends it to the plugin result. If there
            // is no user, or the token call fails, an error goes there instead.
            case 16: {
                io.flutter.plugins.firebase.auth.k_2 authPlugin = (io.flutter.plugins.firebase.auth.k_2) this.first;
                V_2 result = (V_2) this.second;
                Boolean forceRefresh = (Boolean) this.third;
                AuthUser user = io.flutter.plugins.firebase.auth.g_2.a(authPlugin);
                io.flutter.plugins.firebase.auth.s_2 error;
                // A missing user is not an exception; it produces its own error value, which is
                // sent at the end like any failure.
                if (user == null) {
                    error = j6.g_2.T();
                } else {
                    try {
                        // Unboxing happens inside the try, so a null forceRefresh throws here and
                        // is reported through the same error path as a failed token call.
                        boolean refresh = forceRefresh;
                        result.a(AuthConverter.toTokenMessage((TokenResult) Tasks.await(FirebaseAuth.getInstance(AppInstance.getInstance(((UserRecord) user).appName))
                                .i(user, refresh))));
                        return;
                    } catch (Exception e) {
                        error = j6.g_2.b0(e);
                    }
                }
                // Reached only when no token was sent, either because there was no user or because
                // the catch block built the error.
                result.b(error);
                return;
            }
            // Builds the message that describes an app, with its name, options, data collection
            // default and per-plugin constants, and completes the source with it or with the first
            // exception.
            case 17: {
                CorePluginHost pluginHost = (CorePluginHost) this.first;
                AppInstance app = (AppInstance) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                HashMap appCache = CorePluginHost.appCache;
                pluginHost.getClass();
                try {
                    // checkNotDeleted runs before each read of the app, so a deleted app fails
                    // here and the exception goes to the source.
                    app.checkNotDeleted();
                    String name = app.name;
                    app.checkNotDeleted();
                    OptionsMessage options = CorePluginHost.toOptionsMessage(app.options);
                    Boolean dataCollectionEnabled = app.isDataCollectionDefaultEnabled();
                    // Waits on this thread until every registered plugin has given its constants
                    // for the app. A failed wait throws and is passed to the source.
                    Map constants = Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app));
                    AppMessage appMessage = new AppMessage();
                    // The name and constants are required. A null in either throws
                    // IllegalStateException before the message is finished, and the source gets
                    // that exception.
                    if (name == null) {
                        throw new IllegalStateException("Nonnull field \"name\" is null.");
                    }
                    appMessage.name = name;
                    appMessage.options = options;
                    appMessage.dataCollectionEnabled = dataCollectionEnabled;
                    Map pluginConstants = constants;
                    if (pluginConstants == null) {
                        throw new IllegalStateException("Nonnull field \"pluginConstants\" is null.");
                    }
                    appMessage.pluginConstants = pluginConstants;
                    completionSource.setResult(appMessage);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            }
            // Completes the source with a result made from the settings map and the app. If making
            // it throws, the exception is given to the source instead.
            case 18: {
                CrashlyticsSettingsMap crashlyticsSettingsMap = (CrashlyticsSettingsMap) this.first;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.second;
                AppInstance app = (AppInstance) this.third;
                crashlyticsSettingsMap.getClass();
                try {
                    completionSource.setResult(new PluginResult(crashlyticsSettingsMap, app));
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            }
            // Builds a short dynamic link from the argument map and completes the source with a
            // map of url, warnings and previewLink.
            case 19: {
                LinkBuilderPlugin linkPlugin = (LinkBuilderPlugin) this.first;
                Map arguments = (Map) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                linkPlugin.getClass();
                try {
                    SettingsRequest builder = LinkBuilderPlugin.createBuilder(arguments);
                    String longDynamicLink = (String) arguments.get("longDynamicLink");
                    // An optional long link is stored in the builder's payload as a Uri under
                    // "dynamicLink".
                    if (longDynamicLink != null) {
                        Uri uri = Uri.parse(longDynamicLink);
                        ((Bundle) builder.payload).putParcelable("dynamicLink", uri);
                    }
                    // The type is mapped to the builder's suffix option: 0 gives 1 and 1 gives 2,
                    // and a missing or other value keeps the default 1.
                    Integer shortLinkType = (Integer) arguments.get("shortLinkType");
                    if (shortLinkType != null) {
                        switch (shortLinkType.intValue()) {
                            case 0:
                                suffix = 1;
                                break;
                            case 1:
                                suffix = 2;
                                break;
                        }
                    }
                    HashMap result = new HashMap();
                    // Waits on this thread for the link service. A failed call throws and reaches
                    // the catch block, which passes it to the source.
                    ShortLink shortLink = (ShortLink) Tasks.await(builder.buildShortLink(suffix.intValue()));
                    ArrayList warnings = new ArrayList();
                    // Only the message text of each warning is kept, in the order given, so the
                    // result holds plain strings.
                    for (LinkWarning warning : (List<LinkWarning>) ((ShortLinkData) shortLink).warnings) {
                        warnings.add(((LinkWarningData) warning).message);
                    }
                    result.put("url", ((ShortLinkData) shortLink).shortLink.toString());
                    result.put("warnings", warnings);
                    result.put("previewLink", ((ShortLinkData) shortLink).previewLink.toString());
                    completionSource.setResult(result);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            }
            // Applies a list of delete, update and set writes as one Firestore batch, waits for
            // the commit, and then calls result with null. Any exception is reported through
            // ViewUtils.reportError.
            case 20: {
                io.flutter.plugins.firebase.firestore.v_2 firestoreApp = (io.flutter.plugins.firebase.firestore.v_2) this.first;
                List writes = (List) this.second;
                io.flutter.plugins.firebase.firestore.K_2 result = (io.flutter.plugins.firebase.firestore.K_2) this.third;
                try {
                    FirebaseFirestore firestore = io.flutter.plugins.firebase.firestore.j_2.c(firestoreApp);
                    // ensureConfigured runs before the batch is built so that the client is set up
                    // before any write is prepared.
                    firestore.k.ensureConfigured();
                    BatchWriter batch = new BatchWriter(firestore);
                    Iterator it = writes.iterator();
                    while (it.hasNext()) {
                        // Each write needs a type and a path. requireNonNull throws on either one,
                        // and that stops the whole batch before anything is committed.
                        io.flutter.plugins.firebase.firestore.H_2 write = (io.flutter.plugins.firebase.firestore.H_2) it.next();
                        J_2 writeType = write.a;
                        Objects.requireNonNull(writeType);
                        String path = write.b;
                        Objects.requireNonNull(path);
                        Map dataMap = write.c;
                        com.google.firebase.firestore.s_2 documentReference = firestore.d(path);
                        int typeIndex = writeType.ordinal();
                        DocumentId key = documentReference.a;
                        // The switch is on the write type's ordinal. Ordinal 3 deletes, 1 updates
                        // and 2 sets; any other ordinal adds nothing for that write.
                        switch (typeIndex) {
                            // A delete has no precondition, so it is added whether or not the
                            // document exists.
                            case 3:
                                ((FirebaseFirestore) batch.firestore).j(documentReference);
                                batch.verifyNotCommitted();
                                ((ArrayList) batch.mutations).add(new DeleteOperation(key, WriteCondition.NONE));
                                break;
                            // An update has the precondition exists(true), so the batch fails if
                            // the document is missing. The data map must not be null.
                            case 1: {
                                Objects.requireNonNull(dataMap);
                                ParsedUpdateData updateData = ((FirebaseFirestore) batch.firestore).h.D(dataMap);
                                ((FirebaseFirestore) batch.firestore).j(documentReference);
                                batch.verifyNotCommitted();
                                ((ArrayList) batch.mutations).add(updateData.toMutation(key, WriteCondition.exists(true)));
                                break;
                            }
                            // A set needs merge options. mergeAll true merges every field;
                            // otherwise a list of merge fields limits the merge to those paths.
                            case 2: {
                                io.flutter.plugins.firebase.firestore.A_2 dataMergeOptions = write.d;
                                Objects.requireNonNull(dataMergeOptions);
                                Boolean mergeAll = dataMergeOptions.a;
                                p0_2 setOptions;
                                Map setData;
                                if (mergeAll != null && mergeAll) {
                                    Objects.requireNonNull(dataMap);
                                    setOptions = p0_2.d;
                                    setData = dataMap;
                                } else {
                                    List mergeFields = dataMergeOptions.b;
                                    // If there is neither mergeAll nor a field list, the set uses
                                    // the other option constant and breaks out early.
                                    if (mergeFields == null) {
                                        Objects.requireNonNull(dataMap);
                                        batch.set(documentReference, dataMap, p0_2.c);
                                        break;
                                    }
                                    // The merge field names are turned into field paths before the
                                    // options are built from them.
                                    ArrayList fieldPaths = org.slf4j.helpers.m_2.n(mergeFields);
                                    Objects.requireNonNull(dataMap);
                                    setOptions = p0_2.a(fieldPaths);
                                    setData = dataMap;
                                }
                                batch.set(documentReference, setData, setOptions);
                                break;
                            }
                            default:
                                break;
                        }
                    }
                    // The batch is marked committed before anything is sent, and this happens even
                    // when no mutations were added.
                    batch.verifyNotCommitted();
                    batch.committed = true;
                    Task commitTask;
                    // An empty batch sends nothing and gives an already finished task with a null
                    // result, so waiting on it returns at once.
                    if (!((ArrayList) batch.mutations).isEmpty()) {
                        FirebaseFirestore batchFirestore = (FirebaseFirestore) batch.firestore;
                        commitTask = (Task) batchFirestore.k.call(new com.google.firebase.firestore.e_2(batch, 3));
                    } else {
                        commitTask = Tasks.forResult(null);
                    }
                    Tasks.await(commitTask);
                    result.a(null);
                    return;
                } catch (Exception e) {
                    ViewUtils.reportError(result, e);
                    return;
                }
            }
            // Turns the persistent cache index manager's auto-creation on or off, or deletes all
            // its indexes. When no manager can be made it only logs.
            case 21: {
                io.flutter.plugins.firebase.firestore.v_2 firestoreApp = (io.flutter.plugins.firebase.firestore.v_2) this.first;
                io.flutter.plugins.firebase.firestore.y_2 indexRequest = (io.flutter.plugins.firebase.firestore.y_2) this.second;
                io.flutter.plugins.firebase.firestore.K_2 result = (io.flutter.plugins.firebase.firestore.K_2) this.third;
                FirebaseFirestore firestore = io.flutter.plugins.firebase.firestore.j_2.c(firestoreApp);
                SettingsRequest settingsRequest = firestore.k;
                settingsRequest.ensureConfigured();
                // The manager is created only once and kept on the Firestore instance, so later
                // calls reuse it.
                if (firestore.m == null) {
                    Q_2 settings = firestore.j;
                    c0_2 cacheSettings = settings.e;
                    // Cache settings decide first: a manager is made when they are of the g0_2
                    // type. When there are no cache settings, the flag c on the settings decides.
                    if ((cacheSettings != null ? cacheSettings instanceof com.google.firebase.firestore.g0_2 : settings.c)
                            || cacheSettings instanceof com.google.firebase.firestore.g0_2) {
                        firestore.m = new IndexManager(settingsRequest, 5);
                    }
                }
                IndexManager indexManager = firestore.m;
                if (indexManager != null) {
                    switch (indexRequest) {
                        case ENABLE_INDEX_AUTO_CREATION:
                            indexManager.enableAutoCreation();
                            break;
                        case DISABLE_INDEX_AUTO_CREATION:
                            indexManager.disableAutoCreation();
                            break;
                        // Deleting all indexes is queued on the query client's async queue under
                        // the client's lock. It runs later, not before result is called.
                        case DELETE_ALL_INDEXES: {
                            SettingsRequest indexClient = (SettingsRequest) indexManager.client;
                            synchronized (indexClient) {
                                indexClient.ensureConfigured();
                                QueryClient queryClient = (QueryClient) indexClient.payload;
                                queryClient.verifyNotTerminated();
                                queryClient.asyncQueue.enqueue(new ClientTask(queryClient, 1));
                            }
                            break;
                        }
                        default:
                            break;
                    }
                } else {
                    // The request is not applied in this branch, but result is still called below
                    // with null, the same as when it is applied.
                    Log.d("FlutterFirestorePlugin", "`PersistentCacheIndexManager` is not available.");
                }
                result.a(null);
                return;
            }
            // Applies an index configuration string to the Firestore instance and waits for it.
            // Success calls result with null, and failure goes through ViewUtils.reportError.
            case 22: {
                io.flutter.plugins.firebase.firestore.v_2 firestoreApp = (io.flutter.plugins.firebase.firestore.v_2) this.first;
                String indexConfiguration = (String) this.second;
                io.flutter.plugins.firebase.firestore.K_2 result = (io.flutter.plugins.firebase.firestore.K_2) this.third;
                try {
                    Tasks.await(io.flutter.plugins.firebase.firestore.j_2.c(firestoreApp).h(indexConfiguration));
                    result.a(null);
                    return;
                } catch (Exception e) {
                    ViewUtils.reportError(result, e);
                    return;
                }
            }
            // Calls a Cloud Function by name or by URL with optional emulator origin, timeout and
            // limited-use App Check token, then completes the source with the response data.
            case 23: {
                FunctionsCaller functionsCaller = (FunctionsCaller) this.first;
                Map arguments = (Map) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                functionsCaller.getClass();
                try {
                    FunctionsClient functionsClient = FunctionsCaller.getFunctions(arguments);
                    String functionName = (String) arguments.get("functionName");
                    String functionUri = (String) arguments.get("functionUri");
                    String origin = (String) arguments.get("origin");
                    Integer timeout = (Integer) arguments.get("timeout");
                    Object limitedUseAppCheckToken = arguments.get("limitedUseAppCheckToken");
                    // limitedUseAppCheckToken is required. A missing entry throws before any call
                    // is made, and a value that is not a Boolean throws on the cast; both reach
                    // the source.
                    Objects.requireNonNull(limitedUseAppCheckToken);
                    boolean limitedUse = ((Boolean) limitedUseAppCheckToken).booleanValue();
                    Object parameters = arguments.get("parameters");
                    // An origin points the client at an emulator using the parsed host and port.
                    // If the origin has no explicit port, Uri.getPort gives -1.
                    if (origin != null) {
                        Uri uri = Uri.parse(origin);
                        String host = uri.getHost();
                        int port = uri.getPort();
                        j6.g_2.l(host, "host");
                        functionsClient.emulatorSettings = new EmulatorAddress(host, port);
                    }
                    CallableSettings callableSettings = new CallableSettings(limitedUse);
                    CallableReference reference;
                    // A functionName takes priority, and functionUri is then ignored. The
                    // reference stores exactly one of name or url and leaves the other null.
                    if (functionName != null) {
                        CallOptions callOptions = new CallOptions(callableSettings);
                        reference = new CallableReference();
                        reference.client = functionsClient;
                        reference.name = functionName;
                        reference.url = null;
                        reference.options = callOptions;
                    } else {
                        if (functionUri == null) {
                            throw new IllegalArgumentException("Either functionName or functionUri must be set");
                        }
                        // A malformed functionUri throws from new URL, and that exception is
                        // passed to the source.
                        URL url = new URL(functionUri);
                        CallOptions callOptions = new CallOptions(callableSettings);
                        reference = new CallableReference();
                        reference.client = functionsClient;
                        reference.name = null;
                        reference.url = url;
                        reference.options = callOptions;
                    }
                    // The timeout is in milliseconds. For example, 30000 means the call may take
                    // up to 30 seconds, and it is written into the reference's call options.
                    if (timeout != null) {
                        long timeoutMillis = timeout.longValue();
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        j6.g_2.l(unit, "units");
                        CallOptions callOptions = (CallOptions) reference.options;
                        callOptions.timeout = timeoutMillis;
                        callOptions.timeUnit = unit;
                    }
                    // Waits on this thread for the call and gives the source only the data field
                    // of the response.
                    completionSource.setResult(((CallResult) Tasks.await(reference.call(parameters))).data);
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            }
            // Passes the required "enabled" flag to the default messaging instance, then completes
            // the source with a result made from the host and that instance.
            case 24: {
                MessagingHost messagingHost = (MessagingHost) this.first;
                Map arguments = (Map) this.second;
                TaskCompletionSource completionSource = (TaskCompletionSource) this.third;
                messagingHost.getClass();
                try {
                    FirebaseMessaging firebaseMessaging = FirebaseMessaging.d();
                    Object enabled = arguments.get("enabled");
                    // A missing "enabled" entry throws here before the instance is changed, and
                    // the exception goes to the source.
                    Objects.requireNonNull(enabled);
                    firebaseMessaging.k((Boolean) enabled);
                    completionSource.setResult(new PluginResult(messagingHost, firebaseMessaging));
                    return;
                } catch (Exception e) {
                    completionSource.setException(e);
                    return;
                }
            }
            // The parser, the input stream and the metadata are passed in that order to the
            // parser's static helper.
            case 25:
                ExternalParser.c((ExternalParser) this.first, (InputStream) this.second, (Metadata) this.third);
                return;
            // Delivers an HTTP response on the callback's thread, but if the call was canceled in
            // the meantime it reports an IOException "Canceled" instead.
            case 26: {
                CancellationHelper cancellationHelper = (CancellationHelper) this.first;
                CallCallback callback = (CallCallback) this.second;
                ApiResponse apiResponse = (ApiResponse) this.third;
                HttpCall call = (HttpCall) cancellationHelper.call;
                // Cancellation is checked when this runs, not when the response arrived, so a
                // cancel made while this was queued still wins.
                if (call.transmitter.isCanceled()) {
                    callback.onFailure(call, new IOException("Canceled"));
                    return;
                } else {
                    callback.onResponse(call, apiResponse);
                    return;
                }
            }
            // Reports an HTTP failure with the captured throwable on the helper's call. Every kind
            // without its own case arrives here and is cast this way.
            default: {
                CancellationHelper cancellationHelper = (CancellationHelper) this.first;
                CallCallback callback = (CallCallback) this.second;
                Throwable throwable = (Throwable) this.third;
                callback.onFailure((HttpCall) cancellationHelper.call, throwable);
                return;
            }
        }
    }
}
