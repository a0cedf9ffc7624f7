package app.reflect

import com.melvinia.beacon.internal.presentation.ui.conversation.ConversationActivity
import org.koin.core.Koin
import org.koin.core.context.GlobalContext

/**
 * Static access to the app's Koin instance (the one startKoin started), for the help-desk classes
 * that implement KoinComponent. Every accessor name the tree uses returns that same instance;
 * each throws IllegalStateException while Koin is not started.
 */
object KoinHelper {

    @JvmStatic
    fun getKoin(): Koin = GlobalContext.get()

    @get:JvmName("koin")
    val koin: Koin
        get() = getKoin()

    @JvmStatic
    fun instance(): Koin = getKoin()

    @JvmStatic
    fun current(): Koin = getKoin()

    @JvmStatic
    fun getScope(): Koin = getKoin()

    @JvmStatic
    fun scopeFor(): Koin = getKoin()

    /** Whether the SDK's graph is up (the activity can find its parts). */
    @JvmStatic
    fun isStarted(activity: android.app.Activity): Boolean = GlobalContext.getOrNull() != null

    /** The id of the conversation the screen shows (its EXTRA_MESSAGE). */
    @JvmStatic
    fun provideConversationId(activity: ConversationActivity): String =
        activity.intent.getStringExtra(ConversationActivity.EXTRA_MESSAGE).orEmpty()

    /** Stops and hides an image view's animation (the chat's typing dots). */
    @JvmStatic
    fun hideImage(view: android.widget.ImageView) {
        (view.drawable as? android.graphics.drawable.Animatable)?.stop()
        view.setImageDrawable(null)
        view.visibility = android.view.View.GONE
    }
}
