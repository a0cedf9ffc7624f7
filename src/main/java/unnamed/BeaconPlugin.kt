package unnamed

import android.content.Context
import android.content.Intent
import app.launch.ConversationsLauncherHelper
import app.di.BeaconKoin
import beacon.customer.ArticleRetryAction
import beacon.customer.CustomerIdentifier
import beacon.customer.ErrorResult
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.internal.presentation.ui.chat.ChatActivity
import com.melvinia.beacon.internal.presentation.ui.conversations.ConversationsActivity
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.internal.presentation.ui.message.SendMessageActivity
import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.BeaconUser
import com.melvinia.beacon.model.FocusMode
import io.flutter.plugin.common.BinaryMessenger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * The plugin's Android half: the Dart side's setup, identify, open and clear run the help-desk
 * session. Setup keeps the beacon's settings, identify keeps the customer and identifies them on the
 * server, open loads the config and opens the home screen where the option asks, clear forgets the
 * customer.
 */
class BeaconPlugin(private val context: Context) : MelviNiaBeaconApi, KoinComponent {

    private val session: ArticleRetryAction by inject()

    /** As the engine attaches a plugin: starts the SDK's graph and registers the host calls. */
    fun onAttachedToEngine(messenger: BinaryMessenger) {
        BeaconKoin.start(context)
        BeaconApiSetup.registerHandlers(messenger, this)
    }

    private fun overrides(settings: HSBeaconSettings) =
        BeaconConfigOverrides(settings.docsEnabled, settings.messagingEnabled, settings.chatEnabled, settings.enablePreviousMessages)

    override fun updateSettings(settings: HSBeaconSettings) {
        runBlocking(Dispatchers.IO) { session.loadSettings(settings.beaconId, true, overrides(settings)) }
    }

    override fun updateUser(user: HSBeaconUser) {
        @Suppress("UNCHECKED_CAST")
        val attributes = (user.attributes as Map<String, String>?).orEmpty().toMutableMap()
        runBlocking(Dispatchers.IO) {
            session.loadUser(BeaconUser(user.email, user.name, user.company, user.jobTitle, user.avatar, attributes))
            session.identify(null, null, false)
        }
    }

    override fun startConversation(settings: HSBeaconSettings, option: MessagingOption, extra: String?) {
        val focus = when (option) {
            MessagingOption.ASK -> FocusMode.ASK_FIRST
            MessagingOption.DOCS -> FocusMode.SELF_SERVICE
            else -> settings.focusMode?.let { FocusMode.valueOf(it.name) }
        }
        val home = runBlocking(Dispatchers.IO) {
            val config = session.loadSettings(settings.beaconId, false, overrides(settings))
            if (config is ErrorResult) {
                throw config.exception
            }
            get<CustomerIdentifier>().open()
            session.applyFocus(null, focus, null, true, null)
        }
        // ARTICLE opens the article viewer on the extra's id, CONTACT_FORM the form with no home
        // behind it, PREVIOUS_MESSAGES the conversations, CHAT the live chat; the other options open
        // the home on its tab.
        val screen = when (option) {
            MessagingOption.ARTICLE -> Intent(context, ArticleActivity::class.java).putExtra(ArticleActivity.EXTRA_ARTICLE_ID, extra)
            MessagingOption.CONTACT_FORM -> Intent(context, SendMessageActivity::class.java).putExtra(ConversationsLauncherHelper.EXTRA_HOME_IS_BACK_STACK, false)
            MessagingOption.PREVIOUS_MESSAGES -> Intent(context, ConversationsActivity::class.java)
            MessagingOption.CHAT -> Intent(context, ChatActivity::class.java)
            else -> Intent(context, HomeActivity::class.java)
        }
        context.startActivity(
            screen
                .putExtra(HomeActivity.EXTRA_TAB, home.tab.name)
                .putExtra(HomeActivity.EXTRA_OPTION, option.name)
                .putExtra(HomeActivity.EXTRA_VALUE, extra)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun reset() {
        runBlocking(Dispatchers.IO) { session.clear() }
    }
}
