/*
 * Builds and starts the SDK's Koin dependency graph. modules puts the context in a first module
 * and everything else in a second. Each single is created on its first lookup and then shared;
 * each factory builds a new object per lookup. get() resolves constructor arguments by type from
 * the same graph, so the order of definitions does not matter, but a type with no definition fails
 * only when it is first resolved. start must run before any lookup.
 */
package app.di

import app.cache.ConversationCache
import app.conversation2.ConversationFetcher
import app.conversation2.ConversationSyncer
import app.reply.ReplyViewModel
import app.conversation2.PreviewListFetcher
import app.flow.ConversationsRepository
import app.flow.StateSink
import contactform.ContactFormFieldsLoader
import app.conversation2.ConversationUpdater
import app.conversation2.ThreadActionUseCase
import app.conversation2.ThreadsPageFetcher
import app.conversation3.ConversationViewModel
import app.data.ConversationClient
import app.data.DataSourceProvider
import app.data.impl.DataSourceImpl
import app.files.AttachmentFileSource
import app.links.PreviewResolver

import analytics.AnalyticsTracker
import android.app.Application
import android.app.NotificationManager
import android.os.Build
import chat.notification.ChannelSetup
import chat.notification.NoOpChannelSetup
import chat.notification.NotificationChannels
import chat.notification.NotificationHelper
import notification.ChatNotificationPoster
import notification.MessagingNotificationFactory
import android.content.Context
import app.api.ArticleApi
import app.api.FeedbackApi
import app.article.ArticleCache
import app.browser.LinkOpener
import app.chat.ChatDataSource
import app.chat.ChatEventRepository
import app.chat.ChatMappers
import app.chat.ChatUploadSource
import app.chat.UserStore
import app.chat.UuidGenerator
import app.chat2.AgentConnectedHandler
import app.chat2.ChatAttachmentUploader
import app.chat2.ChatCacheResetter
import app.chat2.ChatDependencies
import app.chat2.ChatEventSyncer
import app.chat2.ChatMessageSender
import app.chat2.ChatRater
import chat.rating.ChatRatingViewModel
import controller.ChatController
import mvi.Store
import org.koin.core.qualifier.named
import app.chat2.ChatStartCoordinator
import app.chat2.ChatStarter
import app.chat2.EndChatUseCase
import app.chat2.LineItemSender
import app.chat2.LocalChatMessageSaver
import app.chat2.PendingChatEventSyncer
import app.chat2.TypingEventController
import chat.notification.StartupTasks
import chatstate.ChatEventBus
import chatstate.ChatStateManager
import chatstate.HelpBot
import com.melvinia.beacon.internal.data.local.db.ChatDatabase
import com.melvinia.beacon.internal.data.remote.chat.ChatErrorHandler
import startup.StartupTaskRunner
import timeline.TimelineStore
import app.chat2.ChatPair
import app.chat2.ChatSession
import app.chat2.ChatStates
import app.chat4.ChatViewModel
import app.chat2.ChatSessionManager
import app.chat2.ChatStateLoader
import app.chat2.TypingIndicatorSender
import app.data.EventsProvider
import app.storage.MoshiFactory
import auth.RealtimeAuthBlockingUseCase
import com.melvinia.beacon.internal.data.realtime.ChatEventSynchronizerService
import com.melvinia.beacon.internal.data.realtime.MessageCountChecker
import com.melvinia.beacon.internal.data.realtime.RealtimeEventHandler
import com.melvinia.beacon.internal.data.realtime.RealtimeEventParser
import com.melvinia.beacon.internal.data.realtime.pusher.PusherAuthorizer
import com.melvinia.beacon.internal.data.realtime.pusher.PusherPresenceChannelEventListener
import com.melvinia.beacon.internal.data.realtime.pusher.PusherPrivateChannelEventListener
import com.melvinia.beacon.internal.data.realtime.pusher.PusherService
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import usecase.MessageCountCheckerUseCase
import usecases.AgentTypingUseCase
import usecases.MessageAddedUseCase
import usecases.MessageUpdatedUseCase
import app.chat.ChatPreferencesSource
import app.chat.ChatStatePreferences
import app.chat2.AgentAvailabilityChecker
import app.di2.ContextProvider
import app.beacon.message.ContactFormViewModel
import app.contactform.PrefillFormSaver
import app.conversation2.ConversationFormSubmitter
import app.conversation2.NameResolver
import app.home.HomeViewModel
import app.ifaces.ConfigRepository
import app.article.ArticleDetailsViewModel
import app.links.LinkResolver
import app.mock.BeaconRemoteApi
import app.mock.BeaconRemoteDataSource
import app.session.ChatState2
import app.storage.BeaconPreferences
import attachments.AttachmentResolver
import attachments.AttachmentUploader
import attachments.CustomTabsLauncher
import attachments.FileStore
import attachments.StringResolver
import attachments.ThemeColors
import attachments.ThemeStyle
import beacon.conversation.ConversationStore
import beacon.customer.ArticleRetryAction
import beacon.customer.ConfigLoader
import beacon.customer.CustomerIdentifier
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.internal.core.util.DeviceInformation
import com.melvinia.beacon.internal.core.util.SDKInformation
import com.melvinia.beacon.internal.data.remote.chat.ChatApiClient
import com.melvinia.beacon.internal.data.remote.chat.RetrofitChatApiClient
import com.melvinia.beacon.internal.data.remote.BeaconUiApiService
import chat.notification.ControllerAction
import chat.sender.NotificationSender
import config.BeaconConfig
import contactform.ContactFormSubmitter
import contactform.PrefilledFormLoader
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The help-desk SDK's Koin graph: the app's context (as koin-android's androidContext gives it),
 * the settings store, the REST client and the session. KoinHelper, LazyInitializer and
 * ServiceLocatorLambda look their classes up in it.
 */
object BeaconKoin {

    /**
     * Both modules close over the context given here, which start always passes as the application
     * context.
     */
    private fun modules(context: Context) = listOf(
        module {
            // ContextProvider's results are cast to Application and Context; a result of another
            // type throws ClassCastException when that definition is first resolved, not at start.
            single { ContextProvider(context, 0).invoke(this, it) as Application }
            single { ContextProvider(context, 1).invoke(this, it) as Context }
        },
        module {
            // The bind makes a lookup of BeaconConfig return this same BeaconPreferences instance.
            single { BeaconPreferences(get<Context>().getSharedPreferences("com.melvinia.beacon", Context.MODE_PRIVATE)) } bind BeaconConfig::class
            // DeviceInformation and SDKInformation are built inline, so no other definition shares
            // these instances.
            single { BeaconUiApiService.create(BeaconUiApiService.httpClient(get(), DeviceInformation(), SDKInformation())) }
            single { ArticleCache() }
            single { StringResolver(get(), get()) }
            single<ThemeStyle> { ThemeColors(get(), get()) }
            single { CustomTabsLauncher(get(), get()) }
            single { LinkOpener(get(), get()) }
            // The object overrides nothing, so every tracking call runs the interface's default
            // bodies.
            single<AnalyticsTracker> { object : AnalyticsTracker {} }
            // The AttachmentResolver and FileStore made here stay inside this single;
            // PrefilledFormLoader reaches the same resolver through it.
            single { AttachmentUploader(AttachmentResolver(get(), FileStore(get())), get()) }
            single<BeaconRemoteApi> { BeaconRemoteDataSource(get(), get(), get(), get(), BeaconArticlesSuggestionConverter()) }
            single { CustomerIdentifier(get(), get()) }
            single { ConfigLoader(get(), get()) }
            single { ArticleRetryAction(get(), get(), get()) }
            single { ConfigRepository(get(), get(), get(), get()) }
            single { ConversationStore(get()) }
            // Either ChatStatePreferences or ChatPreferencesSource yields this one object.
            single { ChatStatePreferences(get()) } bind ChatPreferencesSource::class
            single<ChatApiClient> { RetrofitChatApiClient(get(), get(), get()) }
            single { AgentAvailabilityChecker(get(), get()) }
            // The live chat: its store, state, data and use cases.
            single { ChatDatabase.create(get()) }
            // Every DAO comes from the one ChatDatabase single, so all chat tables share a single
            // database instance.
            single { get<ChatDatabase>().chatEventDao() }
            single { get<ChatDatabase>().userDao() }
            single { get<ChatDatabase>().attachmentDao() }
            single { get<ChatDatabase>().unfurledMediaDao() }
            single { get<ChatDatabase>().chatEnvelopeDao() }
            // A lookup of ChatUploadSource gets this UuidGenerator.
            single { UuidGenerator() } bind ChatUploadSource::class
            single { ChatMappers() }
            single { UserStore(get(), get()) }
            single { ChatDataSource(get(), get(), get(), get(), get(), get()) }
            single { ChatEventRepository(get(), get(), get(), get(), get(), get(), get()) }
            single { ChatEventBus() }
            single { ChatStateManager(get(), get(), get()) }
            single { HelpBot(get(), get(), get()) }
            single { ChatErrorHandler(get(), get()) }
            single { TimelineStore() }
            single<StartupTasks> { StartupTaskRunner(get(), get()) }
            single { ChatDependencies(get(), get()) }
            single { ChatStarter(get(), get(), get(), get()) }
            single { PendingChatEventSyncer(get(), get(), get()) }
            // All eleven arguments are resolved by type; a new constructor parameter needs another
            // get() here and a definition for its type.
            single { ChatStartCoordinator(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            single { LineItemSender(get(), get()) }
            single { AgentConnectedHandler(get(), get(), get(), get()) }
            single { ChatMessageSender(get(), get(), get(), get(), get()) }
            single { LocalChatMessageSaver(get(), get()) }
            single { ChatAttachmentUploader(get(), get(), get(), get()) }
            single { ChatEventSyncer(get(), get(), get()) }
            single { TypingEventController(get()) }
            single { EndChatUseCase(get(), get()) }
            single { ChatRater(get()) }
            // Each lookup must name both Store and the CV_CHAT_RATING qualifier, and gets a fresh
            // ChatRatingViewModel.
            factory<Store>(named("CV_CHAT_RATING")) { ChatRatingViewModel(get()) }
            // Unlike the rating store, one ChatController serves every lookup with the
            // CV_CHAT_HEADER qualifier.
            single(named("CV_CHAT_HEADER")) { ChatController() }
            single { ChatCacheResetter(get(), get(), get()) }
            single { EventsProvider(get(), get()) }
            single { ChatStateLoader(get(), get(), get(), get(), get()) }
            single { ChatSessionManager(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            single { ChatPair(get(), get()) }
            // Realtime: the Pusher client at the realtime settings, its channels' auth through the chat API.
            single { RealtimeAuthBlockingUseCase(get()) }
            single { PusherAuthorizer(get()) }
            // One Pusher client for the whole graph. ws and wss share the realtime port and the
            // TLS setting picks between them; auth for private and presence channels goes through
            // the PusherAuthorizer single.
            single {
                val options = PusherOptions()
                    .setHost(BeaconEndpoints.realtimeHost)
                    .setWsPort(BeaconEndpoints.realtimePort)
                    .setWssPort(BeaconEndpoints.realtimePort)
                    .setUseTLS(BeaconEndpoints.realtimeTls)
                    .setAuthorizer(get<PusherAuthorizer>())
                Pusher(BeaconEndpoints.realtimeKey, options)
            }
            // The parser and PusherService take MoshiFactory.INSTANCE directly instead of from a
            // graph definition.
            single { RealtimeEventParser(MoshiFactory.INSTANCE) }
            single { AgentTypingUseCase(get()) }
            single { MessageAddedUseCase(get()) }
            single { MessageUpdatedUseCase(get()) }
            single { RealtimeEventHandler(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            single { PusherPresenceChannelEventListener(get()) }
            single { PusherPrivateChannelEventListener(get()) }
            single { PusherService(get(), get(), get(), get(), get(), MoshiFactory.INSTANCE) }
            single { MessageCountCheckerUseCase(get(), get()) }
            single { MessageCountChecker(get(), get()) }
            single { ChatEventSynchronizerService(get(), get()) }
            single { TypingIndicatorSender(get(), get()) }
            single { ChatState2(get()) }
            // The chat screen; its parameter is the SavedStateHandle its state is kept in.
            factory { params ->
                ChatViewModel(
                    params.get(0), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
                    get(), get(), get(), get(), get(), get(), get(), ChatStates(), ChatSession(get(), get()), get(), get()
                )
            }
            // A new HomeViewModel for every lookup.
            factory { HomeViewModel(get(), get(), get(), get(), get(), get()) }
            // The contact form; its parameter says whether the home screen stays beneath it.
            single<ControllerAction> { NotificationSender(get()) }
            // Reuses the resolver inside the AttachmentUploader single rather than building
            // another.
            factory { PrefilledFormLoader(get(), get(), get<AttachmentUploader>().resolver) }
            // ConversationFormSubmitter and NameResolver are built inline, so each submitter gets
            // its own and neither can be looked up alone.
            factory { ContactFormSubmitter(get(), ConversationFormSubmitter(get(), get(), get(), get(), get()), NameResolver(get()), get()) }
            // params.get(0) reads the first value passed through parametersOf; resolving without
            // one fails. PrefillFormSaver gets the BeaconPreferences instance through its
            // BeaconConfig binding.
            factory { params -> ContactFormViewModel(params.get(0), get(), get(), get(), get(), PrefillFormSaver(get())) }
            // Push notifications: the channels, the helper that posts, the messaging factory and the poster.
            single<NotificationChannels> {
                // Notification channels exist only from API 26, so older devices get
                // NoOpChannelSetup; the Class overload of getSystemService is called only inside
                // that branch.
                if (Build.VERSION.SDK_INT >= 26) ChannelSetup(get<Context>().getSystemService(NotificationManager::class.java), get()) else NoOpChannelSetup()
            }
            // Here the manager is looked up by service name and cast.
            single { NotificationHelper(get<Context>().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager, get()) }
            single { MessagingNotificationFactory(get(), get(), get(), get(), 1) }
            single { ChatNotificationPoster(get(), get(), get()) }
            single { ArticleApi(get()) }
            single { FeedbackApi(get()) }
            single { LinkResolver() }
            factory { ArticleDetailsViewModel(get(), get(), get(), get(), get()) }
            single { ConversationClient(get()) }
            // A lookup of DataSourceProvider gets DataSourceImpl around the shared
            // ConversationClient.
            single<DataSourceProvider> { DataSourceImpl(get()) }
            // Opens the preferences file under the same name as BeaconPreferences, so both read
            // and write the same stored keys.
            single { ConversationCache(get<Context>().getSharedPreferences("com.melvinia.beacon", Context.MODE_PRIVATE)) }
            single { ConversationUpdater(get()) }
            // A single, so the conversation id that track sets is seen by every holder of this use
            // case until cancel clears it.
            single { ThreadActionUseCase(get()) }
            // ConversationSyncer and its NameResolver are rebuilt with every ReplyViewModel.
            factory {
                ReplyViewModel(
                    ConversationSyncer(get(), NameResolver(get()), get(), get(), get(), get()), get(), get(), get()
                )
            }
            // The repository, the fields loader and the preview fetcher are all new for each
            // StateSink.
            factory { StateSink(ConversationsRepository(get(), ContactFormFieldsLoader(get(), PreviewListFetcher(get())))) }
            // Each ConversationViewModel gets its own ConversationFetcher, ThreadsPageFetcher,
            // AttachmentFileSource and PreviewResolver.
            factory {
                ConversationViewModel(
                    ConversationFetcher(get(), get()), ThreadsPageFetcher(get()), get(),
                    AttachmentFileSource(get(), get()), get(), get(), PreviewResolver()
                )
            }
        },
    )

    /** Starts the graph once, with the application's context. */
    @JvmStatic
    fun start(context: Context) {
        // Koin refuses a second startKoin while one is running, so this check turns repeated start
        // calls into no-ops and the first caller's context stays in the graph.
        if (GlobalContext.getOrNull() == null) {
            // applicationContext is taken here so the graph never holds the caller's activity or
            // service.
            startKoin { modules(modules(context.applicationContext)) }
        }
    }
}
