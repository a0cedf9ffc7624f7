/*
 * Runs one of several startup jobs on the calling thread, chosen by the integer kind and fed by a
 * payload whose expected type differs per kind. Kind 0 initializes the SDK, restores a cached
 * access token and profile from shared preferences, then starts analytics work, app-link event
 * logging and an event flush. Kind 1 checks and consumes a crash marker file, kind 2 fetches
 * settings JSON over HTTP, and kind 3 builds a gRPC channel and stores its call options on the
 * holder. Any other kind hands the payload to AsyncProcessor. The result type varies per branch,
 * so callers must know which kind they submitted.
 */
package app.startup;

import app.webdialog.EventSink;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.apache.tika.pipes.async.AsyncProcessor;
import org.json.JSONException;
import org.json.JSONObject;

public final class StartupTask implements Callable {
    /**
     * Selects the branch in call(); any value other than 0 to 3 falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * Cast in call() to the type each branch needs: a CrashHandlerHolder for kind 1, a
     * SettingsHolder for kind 2, a GrpcChannelHolder for kind 3; kind 0 passes it unchanged to
     * SdkInitializer.initialize.
     */
    public final Object payload;

    /**
     * Arguments come payload first and kind second, the reverse of the field order.
     */
    public StartupTask(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object call() {
        // Only kind 1 reads this; it stays true unless no marker file exists and the session id is
        // missing or rejected by the validator.
        boolean validated = true;
        switch (this.kind) {
            case 0:
                sdk.SdkInitializer.initialize(this.payload);
                // Restore the cached access token, if one was stored.
                AccessTokenManager tokenManager = AccessTokenManager.companion.getInstance();
                SharedPreferences prefs = tokenManager.cache.sharedPreferences;
                AccessToken cached;
                // Checking the key first means an absent entry and a stored null both leave cached
                // as null without any parsing.
                if (prefs.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    String cachedJson = prefs.getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
                    if (cachedJson != null) {
                        try {
                            // Malformed JSON throws JSONException, which is caught below and
                            // treated as no cached token instead of failing startup.
                            JSONObject tokenJson = new JSONObject(cachedJson);
                            Date expiry = AccessToken.DEFAULT_EXPIRATION;
                            cached = tokens.AccessTokenParser.fromJson(tokenJson);
                        } catch (JSONException e) {
                            cached = null;
                        }
                    } else {
                        cached = null;
                    }
                } else {
                    cached = null;
                }
                if (cached != null) {
                    // Only a successfully parsed token is installed; a missing or unreadable one
                    // leaves the manager's current token as it was.
                    tokenManager.setCurrentAccessToken(cached, false);
                }
                NoAgentsCollapsedState profileManager = NoAgentsCollapsedState.companion.getInstance();
                // Same pattern as the token, but the null default of getString covers the
                // missing-key case without a contains check.
                String raw = profileManager.cache.sharedPreferences.getString("com.facebook.ProfileManager.CachedProfile", null);
                AgentsCollapsedState profile = null;
                if (raw != null) {
                    try {
                        profile = new AgentsCollapsedState(new JSONObject(raw));
                    } catch (JSONException e) {
                        // an unreadable cached profile is ignored
                    }
                }
                if (profile != null) {
                    profileManager.setCurrentProfile(profile, false);
                }
                Date date = AccessToken.DEFAULT_EXPIRATION;
                // The call below runs only when a restored token is active and no profile is
                // currently set.
                if (tokens.AccessTokenParser.isCurrentTokenActive()) {
                    String tag = AgentsCollapsedState.TAG;
                    if (NoAgentsCollapsedState.companion.getInstance().currentProfile == null) {
                        com.bumptech.glide.request.target.e_2.i();
                    }
                }
                com.bumptech.glide.request.target.e_2 helperCompanion = analytics.ContextHelper.companion;
                Context ctx = SdkContext.getApplicationContext();
                String appId = SdkContext.applicationId;
                ScheduledThreadPoolExecutor sharedExecutor = analytics.AnalyticsTracker.backgroundExecutor;
                // The analytics tracker's work runs on its executor, not on this thread; a null
                // executor is treated as fatal and throws IllegalStateException.
                if (AutoAppLinkSupport.isEnabled()) {
                    analytics.AnalyticsTracker analyticsTracker = new analytics.AnalyticsTracker(ctx, appId);
                    ScheduledThreadPoolExecutor executor = analytics.AnalyticsTracker.getExecutor();
                    if (executor == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    executor.execute(new events.ListChangeEvent(18, ctx, analyticsTracker));
                }
                // Skipped when the crash reporter has disabled AutoAppLinkSupport; any other
                // throwable inside is reported against that class instead of escaping call().
                if (!guard.CrashReporter.isDisabled(AutoAppLinkSupport.class)) {
                    try {
                        Context ctx2 = SdkContext.getApplicationContext();
                        // Without GET_META_DATA, metaData would be null.
                        ApplicationInfo ai = ctx2.getPackageManager().getApplicationInfo(ctx2.getPackageName(), PackageManager.GET_META_DATA);
                        Bundle metaData = ai.metaData;
                        // Example: with the meta-data flag absent, getBoolean returns the default
                        // false and nothing is logged.
                        if (metaData != null && metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            analytics.AutoAppLinkTracker autoAppLinkTracker = new analytics.AutoAppLinkTracker(ctx2);
                            Bundle bundle = new Bundle();
                            // The warning goes both into the event bundle and into the log, so the
                            // logged event itself records the missing URL scheme.
                            if (!EventSink.hasAutoAppLinkScheme()) {
                                bundle.putString("SchemeWarning", "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                                Log.w("t2.T", "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest");
                            }
                            // The event is sent only if AutoAppLinkSupport is enabled, checked
                            // separately from the meta-data flag.
                            if (AutoAppLinkSupport.isEnabled()) {
                                autoAppLinkTracker.delegate.logEvent(bundle, "fb_auto_applink");
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // without package info there is no meta-data to check
                    } catch (Throwable th) {
                        guard.CrashReporter.report(AutoAppLinkSupport.class, th);
                    }
                }
                com.bumptech.glide.request.target.e_2 contextHelperCompanion = analytics.ContextHelper.companion;
                Context appCtx = SdkContext.getApplicationContext().getApplicationContext();
                analytics.ContextHelper contextHelper = new analytics.ContextHelper(appCtx);
                analytics.AnalyticsTracker tracker = contextHelper.tracker;
                // Guarded like the app-link block: skipped when the tracker is disabled, and
                // failures reported rather than thrown.
                if (!guard.CrashReporter.isDisabled(tracker)) {
                    try {
                        store.EventCollection collection = analytics.EventLogger.collection;
                        analytics.EventLogger.flush(analytics.EventMode.EXPLICIT);
                    } catch (Throwable th) {
                        guard.CrashReporter.report(tracker, th);
                    }
                }
                // Kind 0 produces no value, so callers receive null.
                return null;
            case 1:
                crashes.CrashHandlerHolder crashHolder = (crashes.CrashHandlerHolder) this.payload;
                crashes.CrashHandler crashHandler = crashHolder.handler;
                workers.ThreadChecks.checkCurrentThread();
                util.MarkerPair markerPair = crashHandler.crashMarker;
                storage.FileStore fileStore = (storage.FileStore) markerPair.store;
                String filename = (String) markerPair.fileName;
                // The marker is the file named fileName under the store's rootDir. Example: no
                // marker and a session id the validator accepts leaves validated true; a null id
                // makes it false.
                if (!new File((File) fileStore.rootDir, filename).exists()) {
                    String unsent = crashHandler.getSessionId();
                    if (unsent == null || !((reports.CrashReportValidator) crashHandler.validator).isValid(unsent)) {
                        validated = false;
                    }
                } else {
                    // Gated on the verbose level for the tag, so the message is built only when it
                    // would be printed.
                    if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    // The marker left by a previous crash is consumed.
                    storage.FileStore markerStore = (storage.FileStore) markerPair.store;
                    String prevFile = (String) markerPair.fileName;
                    // The marker is deleted so a later call in the same state takes the other
                    // branch; the delete result is ignored and true is still returned.
                    new File((File) markerStore.rootDir, prevFile).delete();
                }
                return Boolean.valueOf(validated);
            case 2:
                settings.SettingsHolder settingsHolder = (settings.SettingsHolder) this.payload;
                controllers.SettingsController controller = settingsHolder.controller;
                http.SettingsHttp fetcher = (http.SettingsHttp) controller.fetcher;
                settings.SettingsRequest request = (settings.SettingsRequest) controller.request;
                workers.ThreadAsserts.verify(new workers.ThreadCondition(1), workers.ThreadMessages.DEFAULT);
                JSONObject settingsJson = null;
                try {
                    // The same parameters are logged at verbose level below before the request is
                    // sent.
                    HashMap queryParams = http.SettingsHttp.queryParams(request);
                    String url = (String) fetcher.url;
                    http.SettingsHttp httpRequest = new http.SettingsHttp(url, queryParams);
                    ((Map) httpRequest.extra).put("User-Agent", "Crashlytics Android SDK/19.4.2");
                    ((Map) httpRequest.extra).put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN");
                    // Fixed headers are put into the request's header map first; applyHeaders then
                    // adds those derived from the settings request.
                    http.SettingsHttp.applyHeaders(httpRequest, request);
                    ((reports.CrashLogger) fetcher.extra).debug("Requesting settings from " + (String) fetcher.url);
                    ((reports.CrashLogger) fetcher.extra).verbose("Settings query params were: " + queryParams);
                    settingsJson = fetcher.parseResponse(httpRequest.execute());
                } catch (IOException e) {
                    ((reports.CrashLogger) fetcher.extra).error("Settings request failed.", e);
                }
                // On IOException the error is logged and settingsJson stays null, so callers must
                // handle a missing settings object.
                return settingsJson;
            case 3:
                remote.GrpcChannelHolder channelHolder = (remote.GrpcChannelHolder) this.payload;
                android.content.Context context = channelHolder.context;
                // Each of the three SSL update failures is only logged; channel construction
                // continues regardless.
                try {
                    security.SslUpdater.update(context);
                } catch (services.SslGmsException e) {
                    support.GrpcLogger.warn("GrpcCallProvider", "Failed to update ssl context: %s", e);
                } catch (services.SslGmsRepairableException e) {
                    support.GrpcLogger.warn("GrpcCallProvider", "Failed to update ssl context: %s", e);
                } catch (IllegalStateException e) {
                    support.GrpcLogger.warn("GrpcCallProvider", "Failed to update ssl context: %s", e);
                }
                com.bumptech.glide.l_2 config = channelHolder.channelConfig;
                String hostname = (String) config.e;
                Logger logger = grpc.ChannelProviderRegistry.logger;
                grpc.ChannelProviderRegistry activeRegistry;
                // The provider registry is created once, from the providers found by the service loader.
                synchronized (grpc.ChannelProviderRegistry.class) {
                    // The check happens inside the class lock, so the registry is built by one
                    // thread only and later calls reuse it without the service loader.
                    if (grpc.ChannelProviderRegistry.instance == null) {
                        List<grpc.ChannelProvider> providers = app.reflect.KoinHelper.loadAll(grpc.ChannelProvider.class, grpc.ChannelProviderRegistry.knownProviderClasses(), grpc.ChannelProvider.class.getClassLoader(), new ordering.ProviderPriority((Object) null));
                        grpc.ChannelProviderRegistry.instance = new grpc.ChannelProviderRegistry();
                        Iterator<grpc.ChannelProvider> it = providers.iterator();
                        while (it.hasNext()) {
                            grpc.ChannelProvider p = it.next();
                            grpc.ChannelProviderRegistry.logger.fine("Service loader found " + p);
                            grpc.ChannelProviderRegistry registry = grpc.ChannelProviderRegistry.instance;
                            registry.addProvider(p);
                        }
                        // Refresh runs once after every loaded provider has been added, so
                        // getProvider below sees the full set.
                        grpc.ChannelProviderRegistry.instance.refreshProviders();
                    }
                    activeRegistry = grpc.ChannelProviderRegistry.instance;
                }
                grpc.ChannelProvider provider = activeRegistry.getProvider();
                // Having no usable provider is a hard failure: the exception propagates out of
                // call().
                if (provider == null) {
                    throw new errors.IllegalBranchException("No functional channel service provider found. Try adding a dependency on the grpc-okhttp, grpc-netty, or grpc-netty-shaded artifact");
                }
                grpc.ChannelBuilder channelBuilder = provider.builderForTarget(hostname);
                if (!config.b) {
                    channelBuilder.usePlaintext();
                }
                channelBuilder.applyTimeUnit(TimeUnit.SECONDS);
                channels.ChannelBuilderConfig configBuilder = new channels.ChannelBuilderConfig(channelBuilder);
                configBuilder.context = context;
                grpc.ManagedChannel channel = configBuilder.build();
                // A reset task for the new channel is queued on the holder's worker queue before
                // the call options are set.
                channelHolder.workerQueue.enqueue(new remote.ChannelResetTask(channelHolder, channel, 0));
                // Each change goes through toBuilder and a new CallOptions: first the async stub
                // kind, then credentials, then the worker queue's executor.
                grpc.CallOptions callOptions = grpc.CallOptions.DEFAULT.withOption(stubs.StubOptions.KIND_KEY, stubs.StubKind.ASYNC);
                grpc.CallCredentials credentials = channelHolder.credentials;
                options.CallOptionsBuilder credentialsBuilder = grpc.CallOptions.toBuilder(callOptions);
                credentialsBuilder.credentials = credentials;
                grpc.CallOptions credentialOptions = new grpc.CallOptions(credentialsBuilder);
                support.ChannelExecutor grpcChannelExecutor = channelHolder.workerQueue.executor;
                options.CallOptionsBuilder executorBuilder = grpc.CallOptions.toBuilder(credentialOptions);
                executorBuilder.executor = grpcChannelExecutor;
                grpc.CallOptions configuredOptions = new grpc.CallOptions(executorBuilder);
                // Stored on the holder as the last step, only after the channel has been built and
                // its reset task queued.
                channelHolder.callOptions = configuredOptions;
                support.GrpcLogger.debug("GrpcCallProvider", "Channel successfully reset.");
                return channel;
            default:
                // Any other kind expects an AsyncProcessor payload; a different type throws
                // ClassCastException here.
                AsyncProcessor control = (AsyncProcessor) this.payload;
                return AsyncProcessor.b(control);
        }
    }
}
