/*
 * Bundles many small operations behind one callable object, chosen by kind and applied to a
 * loosely typed target. invoke casts the target for each kind and returns a computed value, such
 * as a lazily cached store, a configured SQLiteOpenHelper, a packed BigInteger, chat option flags,
 * iterators, a map hash or a string array. Kinds 0, 1, 3, 4 and 10 go through runAction instead
 * and return Unit. runAction removes a tracked file path, clears a field or starts the app's
 * launch activity again.
 */
package app.task

import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteOpenHelper
import androidx.appcompat.widget.Toolbar
import app.article.ArticleInteractor
import app.article.ArticleReload
import app.chat4.ChatController
import app.chat4.ChatOptions
import app.chat4.ChatScreen
import app.device.ActivityChecks
import app.prefs.StoreProvider
import app.prefs.StoreProviderCompanion
import app.screen.ToolbarActivity
import app.settings.ChatSettings
import app.share.ShareHelper
import app.storage.StoreClient
import com.melvinia.beacon.internal.presentation.ui.navigate.CustomNavigateActivity
import com.melvinia.beacon.ui.R
import java.io.File
import java.math.BigInteger
import java.util.Arrays

/**
 * Runs one of several small actions or value computations, selected by [kind].
 * [runAction] performs the actions that produce no value.
 */
class TaskDispatcher(
    private val target: Any?,
    private val kind: Int,
) : () -> Any? {
    /**
     * Matches kind against its own small set, and any kind other than 0, 1, 3 and 4, including 10
     * from invoke, takes the relaunch branch.
     */
    fun runAction() {
        when (kind) {
            0 -> {
                val file = target as File
                // The removal happens under FileRegistry.lock, so it is serialized with every
                // other block synchronized on that same lock.
                synchronized(FileRegistry.lock) { FileRegistry.paths.remove(file.absolutePath) }
            }
            1 -> {
                G.a_2.t(target)
                throw NullPointerException()
            }
            3 -> {
                G.a_2.t(target)
                throw NullPointerException()
            }
            4 -> (target as androidx.lifecycle.j_2).m = null
            else -> {
                val activity = target as Activity
                // The launcher intent is looked up for the activity's own package, so the app's
                // entry activity is started again.
                val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName)
                intent?.`package` = null
                // FLAG_ACTIVITY_CLEAR_TOP replaces any flags the launch intent already had.
                intent?.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity.startActivity(intent)
            }
        }
    }

    override fun invoke(): Any? = when (kind) {
        0 -> runAction()
        1 -> runAction()
        2 -> {
            val provider = target as StoreProvider
            // The store is initialized lazily under the companion lock: the first call builds it
            // through the delegate and caches it, and every later call, even from another thread,
            // gets that same cached instance.
            synchronized(StoreProvider.companion) {
                var store = StoreProvider.cached
                if (store == null) {
                    store = StoreProvider.delegate.getValue(provider.context, StoreProviderCompanion.properties[0]) as KeyValueStore
                    StoreProvider.cached = store
                }
                store
            }
        }
        3 -> runAction()
        4 -> runAction()
        5 -> androidx.lifecycle.g0_2.d(target as androidx.lifecycle.r0_2)
        6 -> androidx.room.P_2.`_access$createNewStatement`(target as androidx.room.P_2)
        7 -> {
            val config = target as S0.k_2
            val helper: SQLiteOpenHelper
            // A name with config.d set is resolved into noBackupFilesDir, so the name x.db becomes
            // the absolute path noBackupFilesDir/x.db; otherwise config.b is passed on unchanged.
            if (config.b != null && config.d) {
                val noBackupFilesDir = config.a.noBackupFilesDir
                val file = File(noBackupFilesDir, config.b)
                helper = S0.j_2(config.a, file.absolutePath, N1.c_2(null, 14), config.c, config.e)
            } else {
                helper = S0.j_2(config.a, config.b, N1.c_2(null, 14), config.c, config.e)
            }
            helper.setWriteAheadLoggingEnabled(config.w)
            helper
        }
        8 -> {
            // Packs three ints as a shifted left by 64, b shifted left by 32, then c; for a=1, b=2
            // and c=3 the result is 2^64 + 2·2^32 + 3.
            val id = target as b1.l_2
            (BigInteger.valueOf(id.a.toLong()).shiftLeft(32) or BigInteger.valueOf(id.b.toLong())).shiftLeft(32) or BigInteger.valueOf(id.c.toLong())
        }
        9 -> (target as ToolbarActivity).findViewById<Toolbar>(R.id.toolbar)
        10 -> runAction()
        11 -> StoreClient(target as KeyValueStore)
        12 -> {
            (target as ArticleInteractor).handle(ArticleReload.INSTANCE)
            Unit
        }
        13 -> {
            val chat = target as ChatController
            val chatEnabled = (chat.settings as ChatSettings).isChatEnabled()
            // Both flags are false whenever chat is disabled, and the short-circuit keeps config()
            // and options() from being called in that case.
            val emailTranscriptEnabled = chatEnabled && (chat.settings as ChatSettings).config().messaging.chat.emailTranscriptEnabled
            val previousMessagesEnabled = chatEnabled && (chat.settings as ChatSettings).options().enablePreviousMessages
            ChatOptions(emailTranscriptEnabled, previousMessagesEnabled)
        }
        14 -> {
            // A view whose context is not an Activity gives false without running
            // ActivityChecks.test.
            val activity = (target as ChatScreen).view.context as? Activity
            activity != null && ActivityChecks.test(activity)
        }
        15 -> {
            (target as CustomNavigateActivity).I()
            Unit
        }
        16 -> com.google.android.gms.internal.measurement.a_2.f((target as ShareHelper).context().packageName, ".flutter.share_provider")
        17 -> (target as Array<Any?>).iterator()
        18 -> (target as Iterable<*>).iterator()
        19 -> W8.x0_2.a((target as W8.H_2).a())
        20 -> W8.K_2(target as W8.L_2)
        21 -> W8.M_2(target as W8.N_2)
        22 -> W8.O_2(target as W8.P_2)
        23 -> (target as W8.v0_2).a.upperBounds.map { W8.t0_2(it, null) }
        // Sum over entries of (value hash xor 127 * key hash), using content hashes for arrays.
        24 -> (target as Map<String, Any>).entries.sumOf { (key, value) ->
            val valueHash = when (value) {
                is BooleanArray -> Arrays.hashCode(value)
                is CharArray -> Arrays.hashCode(value)
                is ByteArray -> Arrays.hashCode(value)
                is ShortArray -> Arrays.hashCode(value)
                is IntArray -> Arrays.hashCode(value)
                is FloatArray -> Arrays.hashCode(value)
                is LongArray -> Arrays.hashCode(value)
                is DoubleArray -> Arrays.hashCode(value)
                is Array<*> -> Arrays.hashCode(value)
                else -> value.hashCode()
            }
            // Here * binds tighter than xor, and sumOf adds the terms as Int, wrapping on
            // overflow; a key hash of 1 and a value hash of 2 add 2 xor 127 = 125, and an empty
            // map gives 0.
            valueHash xor key.hashCode() * 127
        }
        25 -> ((target as c9.E_2).P(Z8.q_2.h) as f9.A_2).w
        26 -> {
            val builtins = target as b9.k_2
            // The factory is used only once: f is cleared after a successful call, so invoking
            // this kind again hits the AssertionError.
            val factory = builtins.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val instance = factory.invoke() as b9.i_2
            builtins.f = null
            instance
        }
        27 -> {
            val source = target as c9.W_2
            source.b.invoke(source.c) as K9.o_2
        }
        28 -> {
            val lookup = target as d9.k_2
            lookup.a.i(lookup.b).k()
        }
        else -> {
            // The strings follow a fixed order: the text of state.a, an under-migration entry only
            // when b is non-null, then one @key:value entry for each entry of c in iteration
            // order, so key k with text v gives @k:v.
            val state = target as k9.A_2
            buildList<String> {
                add(state.a.a())
                val migration = state.b
                if (migration != null) {
                    add("under-migration:" + migration.a())
                }
                for ((key, value) in state.c) {
                    add("@" + key + ":" + (value as k9.I_2).a())
                }
            }.toTypedArray()
        }
    }
}
