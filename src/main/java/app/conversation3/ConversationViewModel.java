/*
 * Drives the conversation screen: handleEvent turns each incoming ViewAction into a coroutine, a
 * one-off event or a state change. Conversation and page requests are launched as coroutine
 * objects on the main context, thread-read and download work on the IO context, all in one scope
 * whose handler turns any uncaught failure into an ErrorState. toDisplayItems flattens fetched
 * threads into ThreadMessage rows, newest first. buildItems wraps those rows in list items, sends
 * SmallListEvent or LargeListEvent, and for a large list keeps five rows, collapses the rest
 * behind a show-more item and adds a preview row.
 */
package app.conversation3;

import android.net.Uri;

import action.ViewAction;
import app.conversation.DownloadThreadAttachment;
import app.conversation.GetConversation;
import app.conversation.GetMoreConversationThreads;
import app.conversation.LinkClicked;
import app.conversation.ShowMoreClicked;
import app.conversation.ThreadRead;
import app.conversation2.ConversationFetcher;
import app.conversation2.ConversationUpdater;
import app.conversation2.ThreadActionUseCase;
import app.conversation2.ThreadsPageFetcher;
import app.files.AttachmentFileSource;
import app.links.ExternalLink;
import app.links.InternalLink;
import app.links.PreviewResolver;
import app.links.UnknownLink;
import app.navigation.LinkResult;
import app.thread.Author;
import app.thread.OtherAuthor;
import app.thread.SelfAuthor;
import app.thread.ThreadMessage;
import app.thread.UnknownAuthor;
import app.viewmodel.BaseViewModel;
import app.viewmodel.UnhandledActionState;
import state.ViewState;

import app.browser.LinkOpener;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import app.viewmodel.ErrorState;

import com.melvinia.beacon.internal.domain.model.BeaconAgent;
import com.melvinia.beacon.internal.domain.model.BeaconAttachment;
import com.melvinia.beacon.internal.domain.model.ConversationThread;
import com.melvinia.beacon.internal.domain.model.ConversationThreadPreviewApi;
import com.melvinia.beacon.internal.domain.model.ConversationType;
import com.melvinia.beacon.internal.domain.model.Transcript;
import com.melvinia.beacon.internal.domain.model.TranscriptEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationViewModel extends BaseViewModel<ViewAction, ViewState> {
    public final ConversationFetcher conversationUseCase;
    public final ThreadsPageFetcher threadsUseCase;
    public final AttachmentFileSource attachmentUseCase;
    public final ConversationUpdater updater;
    public final ThreadActionUseCase threadActionUseCase;
    public final LinkOpener navigator;
    public final PreviewResolver previewResolver;
    public final kotlin.coroutines.CoroutineContext uiContext;
    public final kotlin.coroutines.CoroutineContext ioContext;
    public final CoroutineScope scope;
    /**
     * onResume cancels pending thread actions for this id only when it has been set.
     */
    public String conversationId;

    public ConversationViewModel(
        ConversationFetcher conversationUseCase,
        ThreadsPageFetcher threadsUseCase,
        ConversationUpdater updater,
        AttachmentFileSource attachmentUseCase,
        ThreadActionUseCase threadActionUseCase,
        LinkOpener navigator,
        PreviewResolver previewResolver
    ) {
        super();
        // default dispatcher is read but not used
        kotlin.coroutines.CoroutineContext main = Dispatchers.getMain();
        kotlin.coroutines.CoroutineContext io = Dispatchers.getIO();
        // Both contexts are null-checked before being stored in the final fields.
        Intrinsics.checkNotNullParameter(main, "uiContext");
        Intrinsics.checkNotNullParameter(io, "ioContext");
        this.conversationUseCase = conversationUseCase;
        this.threadsUseCase = threadsUseCase;
        this.attachmentUseCase = attachmentUseCase;
        this.updater = updater;
        this.threadActionUseCase = threadActionUseCase;
        this.navigator = navigator;
        this.previewResolver = previewResolver;
        uiContext = main;
        ioContext = io;
        // Every coroutine started from handleAction runs in this scope, and the handler is built
        // with this view model.
        // A failed coroutine sets ErrorState.
        scope = CoroutineScopeKt.CoroutineScope(CoroutineExceptionHandlerKt.CoroutineExceptionHandler(
                (context, exception) -> { setState(new ErrorState(exception)); return Unit.INSTANCE; }));
    }

    @Override
    public final void onResume(androidx.lifecycle.LifecycleOwner owner) {
        if (conversationId != null) {
            threadActionUseCase.cancel(conversationId);
        }
    }

    @Override
    public void handleEvent(ViewAction action, ViewState context) {
        // Conversation and page requests run on the main context; each coroutine object gets this
        // view model plus the id, and for paging the page number, taken from the action.
        if (action instanceof final GetConversation getConversation) {
            BuildersKt.launch(
                scope,
                uiContext,
                CoroutineStart.DEFAULT,
                new OpenConversationCoroutine(this, getConversation.conversationId)
            );
        } else if (action instanceof final GetMoreConversationThreads getMoreConversationThreads) {
            BuildersKt.launch(
                scope,
                uiContext,
                CoroutineStart.DEFAULT,
                new LoadConversationPageCoroutine(
                    this,
                    getMoreConversationThreads.conversationId,
                    getMoreConversationThreads.page
                )
            );
        } else if (action instanceof ThreadRead) {
            // Marking a thread as read runs on the IO context with the thread id from the action.
            BuildersKt.launch(
                scope,
                ioContext,
                CoroutineStart.DEFAULT,
                new MarkThreadReadCoroutine(this, ((ThreadRead) action).threadId)
            );
        } else if (action instanceof ShowMoreClicked) {
            // A show-more click sends SmallListEvent and launches no work.
            this.sendEvent(SmallListEvent.INSTANCE);
        } else if (action instanceof final DownloadThreadAttachment downloadThreadAttachment) {
            BeaconAttachment attachment = downloadThreadAttachment.attachment;
            // The downloading event, carrying the file name, is sent before the download coroutine
            // is launched, so the screen hears of it first.
            sendEvent(new DownloadingAttachment(attachment.getFilename()));
            BuildersKt.launch(
                scope,
                ioContext,
                CoroutineStart.DEFAULT,
                new DownloadAttachmentCoroutine(
                    this,
                    downloadThreadAttachment.conversationId,
                    attachment
                )
            );
        } else if (action instanceof final LinkClicked linkClicked) {
            String url = linkClicked.url;
            Map<String, String> linkedArticleUrls = linkClicked.linkedArticleUrls;
            // The resolver classifies the url using the action's article url map: internal links
            // go back to the screen as OpenUrlAction, external links are opened here through the
            // navigator, unknown links send NotFoundEvent, and any other result does nothing.
            LinkResult resolution = previewResolver.resolve(url, linkedArticleUrls);
            if (resolution instanceof InternalLink) {
                sendEvent(new OpenUrlAction(((InternalLink) resolution).url));
            } else if (resolution instanceof ExternalLink) {
                LinkOpener nav = navigator;
                String externalUrl = ((ExternalLink) resolution).value;
                nav.getClass();
                Intrinsics.checkNotNullParameter(externalUrl, "url");
                // The external url is parsed into a Uri and opened with the navigator's launcher
                // and context, without going through sendEvent.
                Uri uri = Uri.parse(externalUrl);
                nav.launcher.open(nav.context, uri);
            } else if (resolution instanceof UnknownLink) {
                sendEvent(NotFoundEvent.INSTANCE);
            }
        } else {
            // Any action type not matched above sets UnhandledActionState instead of throwing.
            setState(UnhandledActionState.INSTANCE);
        }
    }

    /**
     * Static: converts a list of ConversationThread objects into ThreadMessage rows, threads
     * sorted by createdAt in reverse. A message thread gives one row; a chat thread gives one row
     * per transcript event, events also in reverse createdAt order, each under the thread's id;
     * other types give none. Example: a chat with 3 events whose thread sorts before a message
     * thread yields 4 rows, the 3 chat events first, and only row 0 ends up with its last
     * constructor flag true.
     */
    public static ArrayList toDisplayItems(List list) {
        ArrayList items = new ArrayList();
        Iterator iterator = CollectionsKt.sortedWith(
            list,
            // Newest thread first.
            java.util.Comparator.comparing((Object t) -> ((ConversationThread) t).getCreatedAt()).reversed()
        )
            .iterator();
        while (iterator.hasNext()) {
            ConversationThread thread = (ConversationThread) iterator.next();
            ConversationType type = thread.getType();
            SelfAuthor self = SelfAuthor.INSTANCE;
            // a message maps to a single thread, a chat expands its transcript
            switch (type) {
                case message: {
                    Author author;
                    // No creator gives UnknownAuthor, a self creator gives SelfAuthor, and anyone
                    // else an OtherAuthor built from their initials, name and image.
                    if (thread.getCreatedBy() == null) {
                        author = UnknownAuthor.INSTANCE;
                    } else if (thread.getCreatedBy().isSelf()) {
                        author = self;
                    } else {
                        String initials = thread.getCreatedBy().getInitials();
                        String name = thread.getCreatedBy().getName();
                        String image = thread.getCreatedBy().getImage();
                        author = new OtherAuthor(initials, name, image);
                    }
                    ThreadMessage message = new ThreadMessage(
                        thread.getId(),
                        thread.getBody(),
                        author,
                        thread.getCreatedAt(),
                        thread.getAttachments(),
                        !Intrinsics.areEqual(author, self)
                            ? thread.getCustomerViewed()
                            : true,
                        false
                    );
                    items.add(message);
                    break;
                }
                case chat: {
                    Transcript transcript = thread.getTranscript();
                    // A chat thread with no transcript adds no rows.
                    if (transcript != null) {
                        Iterable agents = transcript.getAgents();
                        List<TranscriptEvent> events = transcript.getEvents();
                        for (final TranscriptEvent event : (List<TranscriptEvent>) CollectionsKt.sortedWith(
                            events,
                            // Newest event first.
                            java.util.Comparator.comparing((Object e) -> ((TranscriptEvent) e).getCreatedAt()).reversed()
                        )) {
                            String threadId = thread.getId();
                            Author author;
                            // A non-self event author is looked up among the transcript's agents
                            // by numeric id; agents with a null id never match, and the first
                            // match wins.
                            if (!event.getAuthor().isSelf()) {
                                Object match = null;
                                for (Object candidate : agents) {
                                    BeaconAgent agent = (BeaconAgent) candidate;
                                    Integer id = agent.getId();
                                    int authorId = event.getAuthor().getId();
                                    if (id != null && id.intValue() == authorId) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                // When no agent matches, this null check throws and the whole
                                // conversion fails, so every non-self event author must appear in
                                // the transcript's agent list.
                                Intrinsics.checkNotNull(match);
                                BeaconAgent matchedAgent = (BeaconAgent) match;
                                String agentInitials = matchedAgent.getInitials();
                                String agentName = matchedAgent.getName();
                                String agentImage = matchedAgent.getImage();
                                author = new OtherAuthor(agentInitials, agentName, agentImage);
                            } else {
                                author = self;
                            }
                            // Chat rows are always built as viewed, whoever wrote the event.
                            items.add(
                                new ThreadMessage(
                                    threadId,
                                    event.getBody(),
                                    author,
                                    event.getCreatedAt(),
                                    event.getAttachments(),
                                    true,
                                    false
                                )
                            );
                        }
                    }
                    break;
                }
                // Thread types other than message and chat add nothing.
                default:
                    break;
            }
        }
        // The first row is replaced by a copy with the same fields except that its last
        // constructor flag is true, so within this method only the first row carries it; an empty
        // result is returned unchanged.
        if (!items.isEmpty()) {
            ThreadMessage first = (ThreadMessage) items.get(0);
            String id = first.id;
            Intrinsics.checkNotNullParameter(id, "id");
            String body = first.body;
            Intrinsics.checkNotNullParameter(body, "body");
            Author firstAuthor = first.author;
            Intrinsics.checkNotNullParameter(firstAuthor, "author");
            String createdAt = first.createdAt;
            Intrinsics.checkNotNullParameter(createdAt, "createdAt");
            List attachments = first.attachments;
            Intrinsics.checkNotNullParameter(attachments, "attachments");
            items.set(
                0,
                new ThreadMessage(
                    id,
                    body,
                    firstAuthor,
                    createdAt,
                    attachments,
                    first.customerViewed,
                    true
                )
            );
        }
        return items;
    }

    /**
     * Turns display rows into list items and tells the screen which layout applies. count is the
     * larger of the rows in hand and totalCount; with no preview or a count under 20, every row
     * becomes a ThreadItem and SmallListEvent is sent. Otherwise LargeListEvent is sent and the
     * result is the first five ThreadItems, a ShowMoreItem with the rest, then a ThreadItem built
     * from the preview. Example: 8 rows with totalCount 30 give rows 0 to 4, a ShowMoreItem
     * holding rows 5 to 7 and the preview row, 7 items in all; with only 2 rows the ShowMoreItem
     * holds an empty list.
     */
    public final ArrayList buildItems(
        ArrayList items,
        ConversationThreadPreviewApi preview,
        int totalCount
    ) {
        int count = Math.max(items.size(), totalCount);
        if (preview == null || count < 20) {
            sendEvent(SmallListEvent.INSTANCE);
            ArrayList result = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (Object item : items) {
                result.add(new ThreadItem((ThreadMessage) item));
            }
            return result;
        }
        sendEvent(LargeListEvent.INSTANCE);
        ArrayList initialItems = new ArrayList();
        ArrayList hiddenItems = new ArrayList();
        int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(items, 10);
        ArrayList threadItems = new ArrayList(collectionSizeOrDefault);
        for (Object message : items) {
            threadItems.add(
                new ThreadItem((ThreadMessage) message)
            );
        }
        // the first five threads stay visible, the rest go behind a show-more item
        int index = 0;
        for (Object element : threadItems) {
            int nextIndex = index + 1;
            // index can only be negative if the int counter wrapped past Integer.MAX_VALUE, which
            // throws instead of going on.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ThreadItem item = (ThreadItem) element;
            if (index < 5) {
                initialItems.add(item);
            } else {
                hiddenItems.add(item);
            }
            index = nextIndex;
        }
        // The show-more item always follows the visible rows, even when it hides nothing.
        initialItems.add(new ShowMoreItem(hiddenItems));
        Author author;
        // The preview's author is resolved the same way as a message thread's creator.
        if (preview.getCreatedBy() == null) {
            author = UnknownAuthor.INSTANCE;
        } else if (preview.getCreatedBy().isSelf()) {
            author = SelfAuthor.INSTANCE;
        } else {
            String initials = preview.getCreatedBy().getInitials();
            String name = preview.getCreatedBy().getName();
            String image = preview.getCreatedBy().getImage();
            author = new OtherAuthor(initials, name, image);
        }
        ThreadMessage lastThread = new ThreadMessage(
            preview.getId() == null ? "" : preview.getId(),
            preview.getPreview(),
            author,
            preview.getCreatedAt(),
            CollectionsKt.emptyList(),
            true,
            false
        );
        initialItems.add(new ThreadItem(lastThread));
        return initialItems;
    }
}
