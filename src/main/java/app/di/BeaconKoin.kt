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
import android.content.Context
import app.api.ArticleApi
import app.api.FeedbackApi
import app.article.ArticleCache
import app.browser.LinkOpener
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
import timeline.TimelineStore

/**
 * The help-desk SDK's Koin graph: the app's context (as koin-android's androidContext gives it),
 * the settings store, the REST client and the session. KoinHelper, LazyInitializer and
 * ServiceLocatorLambda look their classes up in it.
 */
object BeaconKoin {

    private fun modules(context: Context) = listOf(
        module {
            single { ContextProvider(context, 0).invoke(this, it) as Application }
            single { ContextProvider(context, 1).invoke(this, it) as Context }
        },
        module {
            single { BeaconPreferences(get<Context>().getSharedPreferences("com.melvinia.beacon", Context.MODE_PRIVATE)) } bind BeaconConfig::class
            single { BeaconUiApiService.create(BeaconUiApiService.httpClient(get(), DeviceInformation(), SDKInformation())) }
            single { ArticleCache() }
            single { StringResolver(get(), get()) }
            single<ThemeStyle> { ThemeColors(get(), get()) }
            single { CustomTabsLauncher(get(), get()) }
            single { LinkOpener(get(), get()) }
            single<AnalyticsTracker> { object : AnalyticsTracker {} }
            single { AttachmentUploader(AttachmentResolver(get(), FileStore(get())), get()) }
            single<BeaconRemoteApi> { BeaconRemoteDataSource(get(), get(), get(), get(), BeaconArticlesSuggestionConverter()) }
            single { CustomerIdentifier(get(), get()) }
            single { ConfigLoader(get(), get()) }
            single { ArticleRetryAction(get(), get(), get()) }
            single { ConfigRepository(get(), get(), get()) }
            single { ConversationStore(get()) }
            // The chat API's client comes with the live chat data: until then none is in the
            // graph, and it is looked up only when the config enables chat.
            single { AgentAvailabilityChecker(get(), lazy { get<ChatApiClient>() }) }
            single { ChatState2(get()) }
            factory { HomeViewModel(get(), get(), get(), get(), get(), get()) }
            // The contact form; its parameter says whether the home screen stays beneath it.
            single { TimelineStore() }
            single<ControllerAction> { NotificationSender(get()) }
            factory { PrefilledFormLoader(get(), get(), get<AttachmentUploader>().resolver) }
            factory { ContactFormSubmitter(get(), ConversationFormSubmitter(get(), get(), get(), get(), get()), NameResolver(get()), get()) }
            factory { params -> ContactFormViewModel(params.get(0), get(), get(), get(), get(), PrefillFormSaver(get())) }
            single { ArticleApi(get()) }
            single { FeedbackApi(get()) }
            single { LinkResolver() }
            factory { ArticleDetailsViewModel(get(), get(), get(), get(), get()) }
            single { ConversationClient(get()) }
            single<DataSourceProvider> { DataSourceImpl(get()) }
            single { ConversationCache(get<Context>().getSharedPreferences("com.melvinia.beacon", Context.MODE_PRIVATE)) }
            single { ConversationUpdater(get()) }
            single { ThreadActionUseCase(get()) }
            factory {
                ReplyViewModel(
                    ConversationSyncer(get(), NameResolver(get()), get(), get(), get(), get()), get(), get(), get()
                )
            }
            factory { StateSink(ConversationsRepository(get(), ContactFormFieldsLoader(get(), PreviewListFetcher(get())))) }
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
        if (GlobalContext.getOrNull() == null) {
            startKoin { modules(modules(context.applicationContext)) }
        }
    }
}
