package attachments

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import com.melvinia.beacon.internal.core.model.BeaconLabelsApi
import config.BeaconConfig

/**
 * The texts the help-desk screens show: the help-desk owner's own text where the config has one,
 * else the app's string resource.
 */
class StringResolver(val context: Context, private val config: BeaconConfig) {

    /** The owner's texts for attachment errors; null fields where none was set. */
    val attachmentTexts: BeaconLabelsApi
        get() = config.configWithOverrides.labels

    /** [custom] when set, else the resource [res], else [default]. */
    fun formatError(@StringRes res: Int, custom: String?, default: String): String =
        custom?.takeIf { it.isNotBlank() } ?: try {
            context.getString(res)
        } catch (e: Resources.NotFoundException) {
            default
        }
}
