/*
 * Drives the article detail screen by keeping a stack of ArticleLoadState entries inside an
 * ArticleViewState and reacting to view actions. Opening an article or an article link, reloading
 * the top entry and sending ratings each launch a coroutine on errorScope with the main
 * dispatcher. An exception in one of those coroutines turns the screen state into ErrorState.
 * articleCache keeps the latest state for each requested id and a per-id count, and
 * mergeArticleState and the CloseArticle branch keep it in step with the stack. getArticles and
 * setArticles read and write the stack only while the current state is an ArticleViewState.
 */
package app.article;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.api.ArticleApi;
import app.api.FeedbackApi;
import app.api.NegativeRatingRequest;
import app.api.PositiveRatingRequest;
import app.browser.LinkOpener;
import kotlin.collections.CollectionsKt;
import config.BeaconConfig;
import app.conversation.ArticleViewState;
import app.conversation.CloseArticle;
import app.conversation.OpenArticleDetails;
import app.conversation.OpenArticleDetailsLink;
import app.conversation.RatingEscalationSearch;
import app.conversation.RatingEscalationTalk;
import app.conversation.ReloadArticle;
import app.conversation.SendNegativeRating;
import app.conversation.SendPositiveRating;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import app.home.HomeTab;
import app.links.ArticleLink;
import app.links.ContactLink;
import app.links.ExternalLink;
import app.links.LinkResolver;
import app.motion.MotionTransitionController;
import action.ViewAction;
import app.navigation.LinkResult;
import kotlin.jvm.internal.Intrinsics;
import app.storage.BeaconPreferences;
import app.viewmodel.BaseViewModel;
import app.viewmodel.ErrorState;
import app.viewmodel.IdleState;
import app.viewmodel.UnhandledActionState;
import state.ViewState;

import com.melvinia.beacon.internal.core.model.ArticleDetailsApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

public final class ArticleDetailsViewModel extends BaseViewModel<ViewAction, ViewState> {
    public final ArticleApi api;
    public final FeedbackApi feedbackApi;
    public final LinkOpener linkOpener;
    public final LinkResolver resolver;
    // Keeps each opened article state and how often it sits on the stack.
    public final MotionTransitionController articleCache = new MotionTransitionController();
    public final CoroutineContext uiContext;
    public final CoroutineContext ioContext;
    /**
     * Holds only the exception handler and no dispatcher; every launch passes uiContext
     * explicitly.
     */
    public final CoroutineScope errorScope;

    public ArticleDetailsViewModel(
            ArticleApi articleApi,
            FeedbackApi feedbackApi,
            LinkOpener linkOpener,
            LinkResolver resolver,
            BeaconConfig configProvider
    ) {
        super();
        CoroutineContext uiCtx = Dispatchers.getMain();
        CoroutineContext ioCtx = Dispatchers.getIO();
        // Checks the dispatchers fetched above, not the constructor arguments.
        Intrinsics.checkNotNullParameter(uiCtx, "uiContext");
        Intrinsics.checkNotNullParameter(ioCtx, "ioContext");
        this.api = articleApi;
        this.feedbackApi = feedbackApi;
        this.linkOpener = linkOpener;
        this.resolver = resolver;

        this.uiContext = uiCtx;
        this.ioContext = ioCtx;

        // ErrorLogHandler's index 0 (article details), written out here: a launched coroutine that
        // fails sets ErrorState.
        CoroutineContext errorLogHandler = CoroutineExceptionHandlerKt.CoroutineExceptionHandler(
                (context, exception) -> { setState(new ErrorState(exception)); return Unit.INSTANCE; });
        this.errorScope = CoroutineScopeKt.CoroutineScope(errorLogHandler);

        // configProvider must actually be a BeaconPreferences, or this cast throws
        // ClassCastException.
        BeaconPreferences config = (BeaconPreferences) configProvider;
        // isDocsOnly is true when messaging is off in the merged config, or when the override
        // explicitly sets it to FALSE. Example: merged true with override null gives false, merged
        // true with override FALSE gives true, and merged false gives true.
        boolean isDocsOnly = false;
        if (config.getConfigWithOverrides().getMessagingEnabled()) {
            if (Boolean.FALSE.equals(config.getConfigOverrides().getMessagingEnabled())) {
                isDocsOnly = true;
            }
        } else {
            isDocsOnly = true;
        }

        // The stack starts empty, so getArticles returns an empty list until the first load stores
        // something.
        ArticleViewState initial = new ArticleViewState(isDocsOnly, CollectionsKt.emptyList());
        setState(initial);
    }

    /**
     * Only a top entry that is an ArticleLoadSuccess gets the new feedback; an empty stack or a
     * loading, error or not-found top leaves everything unchanged. Mask 3 lacks bit 4, so
     * copyWithFeedback uses the given feedbackInfo. Because the copy has the top entry's id,
     * mergeArticleState replaces that entry in place and refreshes its cached state.
     */
    public static final void updateFeedbackInfo(ArticleDetailsViewModel viewModel, ArticleFeedbackInfoUiState feedbackInfo) {
        ArticleLoadState last = (ArticleLoadState) CollectionsKt.lastOrNull(viewModel.getArticles());
        ArticleLoadSuccess success;
        if (last instanceof ArticleLoadSuccess) {
            success = (ArticleLoadSuccess) last;
        } else {
            success = null;
        }
        if (success != null) {
            viewModel.setArticles(viewModel.mergeArticleState(
                    viewModel.getArticles(),
                    ArticleLoadSuccess.copyWithFeedback(success, feedbackInfo, 3),
                    false));
        }
    }

    public static void loadArticle(
            final ArticleDetailsViewModel viewModel,
            String articleId,
            boolean force,
            int mask
    ) {
        // Bit 2 of mask forces forceLoad to false. Example: mask 6 ignores force, while mask 4
        // keeps it.
        boolean forceLoad = (mask & 2) != 0 ? false : force;
        // Because the coroutine is launched inside errorScope, an exception thrown by the block
        // reaches the handler and becomes ErrorState.
        FetchArticleCoroutine block = new FetchArticleCoroutine(forceLoad, viewModel, articleId, true);
        BuildersKt.launch(viewModel.errorScope, viewModel.uiContext, CoroutineStart.DEFAULT, block);
    }

    /**
     * Dispatches on the action's runtime type; an action matching no branch sets
     * UnhandledActionState.
     */
    @Override
    public final void handleEvent(ViewAction action, ViewState currentState) {
        if (action instanceof OpenArticleDetails) {
            // With mask 6, force is ignored, so a plain open never forces a load.
            loadArticle(this, ((OpenArticleDetails) action).articleId, false, 6);
        } else if (action instanceof OpenArticleDetailsLink) {
            OpenArticleDetailsLink event = (OpenArticleDetailsLink) action;
            String url = event.url;
            Map linkedArticleUrls = event.linkedArticleUrls;
            // Only ArticleLink, ExternalLink and ContactLink are handled; any other result does
            // nothing.
            LinkResult result = resolver.resolve(url, linkedArticleUrls);
            if (result instanceof ArticleLink) {
                loadArticle(this, ((ArticleLink) result).value, false, 6);
            } else if (result instanceof ExternalLink) {
                ExternalLink link = (ExternalLink) result;
                LinkOpener opener = linkOpener;
                opener.getClass();
                String externalUrl = link.value;
                Intrinsics.checkNotNullParameter(externalUrl, "url");
                // The external URL is parsed into a Uri and handed to the opener's launcher
                // together with the opener's context.
                Uri uri = Uri.parse(externalUrl);
                opener.launcher.open(opener.context, uri);
            } else if (result instanceof ContactLink) {
                sendEvent(ContactSupport.instance);
            }
        } else if (action instanceof CloseArticle) {
            List articles = getArticles();
            // Invoked below only when the stack ends up empty: closes the screen.
            Runnable dispatcher = () -> sendEvent(CloseScreen.instance);

            // Edits a mutable copy; the stored state changes only through setArticles at the end.
            List remaining = CollectionsKt.toMutableList(articles);
            if (!remaining.isEmpty()) {
                // Pops the top entry and decrements its id's count. At count 1, both the cached
                // state and the count are removed. Example: an id stacked twice with count 2 drops
                // to 1 and keeps its cached state for the lower copy.
                int i = CollectionsKt.getLastIndex(remaining);
                ArticleLoadState removed = (ArticleLoadState) remaining.remove(i);

                String requestedArticleId = removed.getRequestedArticleId();
                MotionTransitionController cache = articleCache;
                cache.getClass();
                Intrinsics.checkNotNullParameter(requestedArticleId, "requestedArticleId");
                Map<String, Integer> counts = cache.counts;
                Integer count = counts.get(requestedArticleId);
                // An id with no count leaves the cache unchanged.
                if (count != null) {
                    if (count == 1) {
                        Map<String, ArticleLoadState> map = cache.items;
                        map.remove(requestedArticleId);
                        counts.remove(requestedArticleId);
                    } else {
                        counts.put(requestedArticleId, count - 1);
                    }
                }
            }

            // Also true when the stack was already empty, so CloseScreen is sent before
            // setArticles stores the empty list.
            if (remaining.isEmpty()) {
                dispatcher.run();
            }

            setArticles(remaining);
        } else if (action instanceof ReloadArticle) {
            List articles = getArticles();
            // Only the top entry is reloaded; an empty stack does nothing.
            ArticleLoadState top = (ArticleLoadState) CollectionsKt.lastOrNull(articles);
            if (top != null) {
                String topId = top.getRequestedArticleId();
                if (topId != null) {
                    // Mask 4 lacks bit 2, so force stays true.
                    loadArticle(this, topId, true, 4);
                }
            }
        } else if (action instanceof SendPositiveRating) {
            ArticleLoadState article = ((SendPositiveRating) action).article;
            article.getClass();
            String articleId;
            // Ratings are sent only for a loaded article; for any other state the action is
            // ignored.
            if (!(article instanceof ArticleLoadSuccess)) {
                articleId = null;
            } else {
                ArticleDetailsApi details = ((ArticleLoadSuccess) article).detailsApi;
                articleId = details.getId();
            }
            if (articleId != null) {
                // The request carries both the id from the loaded details and the requested id
                // that keys the stack.
                PositiveRatingRequest request = new PositiveRatingRequest(articleId, article.getRequestedArticleId());
                BuildersKt.launch(this.errorScope, this.uiContext, CoroutineStart.DEFAULT, new RefreshArticleCoroutine(this, request));
            }
        } else if (action instanceof SendNegativeRating) {
            ArticleLoadState article = ((SendNegativeRating) action).article;
            article.getClass();
            String id;
            if (!(article instanceof ArticleLoadSuccess)) {
                id = null;
            } else {
                ArticleDetailsApi details = ((ArticleLoadSuccess) article).detailsApi;
                id = details.getId();
            }
            if (id != null) {
                NegativeRatingRequest request = new NegativeRatingRequest(id, article.getRequestedArticleId());
                BuildersKt.launch(this.errorScope, this.uiContext, CoroutineStart.DEFAULT, new RefreshArticleCoroutine(this, request));
            }
        } else {
            final CloseScreenWithRatingResult navAction;
            // A search escalation closes with HomeTab.ANSWER and a talk escalation with
            // HomeTab.ASK.
            if (action instanceof RatingEscalationSearch) {
                final HomeTab tab = HomeTab.ANSWER;
                navAction = new CloseScreenWithRatingResult(tab);
                sendEvent(navAction);
            } else if (action instanceof RatingEscalationTalk) {
                final HomeTab tab = HomeTab.ASK;
                navAction = new CloseScreenWithRatingResult(tab);
                sendEvent(navAction);
            } else {
                final ViewState unhandled = UnhandledActionState.INSTANCE;
                this.stateData.setValue(unhandled);
            }
        }
    }

    /**
     * With isRepeat true, the stored state is left alone and the id's count is raised, but only if
     * the id is already counted. With isRepeat false, the state becomes the id's cached state, and
     * the count is set to 1 only for a new id. The state then replaces the top entry if the ids
     * match, or is pushed otherwise. Example: [A,B] plus B gives [A,B'], and plus A gives [A,B,A].
     */
    public final List mergeArticleState(List articles, ArticleLoadState state, boolean isRepeat) {
        String articleId = state.getRequestedArticleId();
        MotionTransitionController cache = articleCache;
        if (isRepeat) {
            cache.getClass();
            Intrinsics.checkNotNullParameter(articleId, "requestedArticleId");
            Map<String, Integer> counts = cache.counts;
            Integer count = counts.get(articleId);
            if (count != null) {
                counts.put(articleId, count + 1);
            }
        } else {
            cache.getClass();
            String id = state.getRequestedArticleId();
            Map<String, ArticleLoadState> map = cache.items;
            ArticleLoadState previous = map.put(id, state);
            Map<String, Integer> counts = cache.counts;
            if (previous == null) {
                counts.put(id, Integer.valueOf(1));
            }
        }

        // Copies the list so the caller's list is never modified.
        List contents = CollectionsKt.toMutableList(articles);
        ArticleLoadState top = (ArticleLoadState) CollectionsKt.lastOrNull(contents);
        String topId;
        if (top != null) {
            topId = top.getRequestedArticleId();
        } else {
            topId = null;
        }

        // On an empty stack topId is null, so areEqual is false for a non-null id and the state is
        // pushed.
        if (Intrinsics.areEqual(articleId, topId)) {
            contents.set(CollectionsKt.getLastIndex(contents), state);
        } else {
            contents.add(state);
        }

        if (!isRepeat) {
            if (state instanceof ArticleLoadSuccess) {
                cache.getClass();
                Intrinsics.checkNotNullParameter(articleId, "requestedArticleId");
                Map<String, Integer> counts = cache.counts;
                Integer count = counts.get(articleId);
                // A count other than 1 (missing, or raised by repeats) triggers the rebuild.
                // Entries whose id has no cached state are dropped. Example: [A,B,A] with A at
                // count 2 and a new success for A turns both A entries into that success.
                if (count == null || count.intValue() != 1) {
                    // Rebuild the stack from the cached states so every entry shows the latest one.
                    Map<String, ArticleLoadState> map = cache.items;
                    List rebuilt = new ArrayList();
                    Iterator iterator = contents.iterator();

                    while (iterator.hasNext()) {
                        String id = ((ArticleLoadState) iterator.next()).getRequestedArticleId();
                        Intrinsics.checkNotNullParameter(id, "requestedArticleId");
                        ArticleLoadState cached = map.get(id);
                        if (cached != null) {
                            rebuilt.add(cached);
                        }
                    }
                    contents = rebuilt;
                }
            }
        }

        return contents;
    }

    /**
     * Keeps isDocsOnly and swaps only the list. When the state is not an ArticleViewState, for
     * example ErrorState, the call does nothing. A null value is treated as IdleState, so it is
     * skipped too.
     */
    public final void setArticles(List articles) {
        MutableLiveData stateContainer = this.stateData;
        ViewState viewState = (ViewState) stateContainer.getValue();
        if (viewState == null) {
            viewState = IdleState.INSTANCE;
        }

        ArticleViewState current = null;
        if (viewState instanceof ArticleViewState) {
            current = (ArticleViewState) viewState;
        }

        if (current != null) {
            Intrinsics.checkNotNullParameter(articles, "articles");
            final ArticleViewState updated = new ArticleViewState(current.isDocsOnly, articles);

            stateContainer.setValue(updated);
        }
    }

    /**
     * Returns an empty list whenever the current state is null or not an ArticleViewState.
     */
    public final List getArticles() {
        MutableLiveData stateContainer = this.stateData;
        ViewState viewState = (ViewState) stateContainer.getValue();
        if (viewState == null) {
            viewState = IdleState.INSTANCE;
        }

        ArticleViewState current = null;
        if (viewState instanceof ArticleViewState) {
            current = (ArticleViewState) viewState;
        }

        List out = current != null ? current.articles : null;
        return out != null ? out : CollectionsKt.emptyList();
    }

}
