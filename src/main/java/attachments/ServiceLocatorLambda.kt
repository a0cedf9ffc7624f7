package attachments

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import services.InjectedService

class ServiceLocatorLambda(private val owner: ComponentCallbacks, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> owner.getKoin().get<ChatItemHolder>()
            1 -> owner.getKoin().get<StringResolver>()
            2 -> owner.getKoin().get<InjectedService>()
            3 -> owner.getKoin().get<StringResolver>()
            4 -> owner.getKoin().get<ArticleClickHandlers>()
            else -> owner.getKoin().get<StringResolver>()
        }
    }
}
