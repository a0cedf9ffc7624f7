package attachments

import android.content.Context
import android.graphics.Color
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import app.ui.list.LazyInitializer
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.BeaconDisplayApi
import com.melvinia.beacon.internal.core.model.BeaconLabelsApi
import com.melvinia.beacon.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The theme and the texts as the help-desk classes get them from the SDK's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class ThemeAndTextsTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = object : KoinComponent {
        override fun getKoin() = KoinHelper.getKoin()
    }

    private lateinit var preferences: BeaconPreferences

    @Before
    fun startGraph() {
        BeaconKoin.start(context)
        preferences = KoinHelper.getKoin().get()
    }

    @After
    fun stopGraph() {
        stopKoin()
    }

    @Test
    fun theConfigColourMakesTheTheme() {
        preferences.setConfig(BeaconConfigApi(id = "beacon", display = BeaconDisplayApi(color = "#0A50C8")))
        val theme = LazyInitializer(component, null, 1)() as ThemeColors
        assertEquals(Color.rgb(0x0A, 0x50, 0xC8), theme.headerColor)
        // A dark colour gets white icons; the status bar is 30 darker a channel, clamped at 0.
        assertEquals(Color.WHITE, theme.iconColor)
        assertEquals(Color.rgb(0, 0x50 - 30, 0xC8 - 30), theme.statusBarColor)
    }

    @Test
    fun aLabelReplacesTheSdkTextButNotTheAppsOwn() {
        val strings = LazyInitializer(component, null, 21)() as StringResolver
        assertEquals("Close", strings.resolve(R.string.hs_beacon_close, strings.config.endChat, "Close"))
        // A label set later shows at once.
        preferences.setConfig(BeaconConfigApi(id = "beacon", labels = BeaconLabelsApi(endChat = "Shut")))
        assertEquals("Shut", strings.resolve(R.string.hs_beacon_close, strings.config.endChat, "Close"))
        // The resource no longer holds the SDK's text "Exit": the app changed it, so it stays.
        assertEquals("Close", strings.resolve(R.string.hs_beacon_close, strings.config.endChat, "Exit"))
    }
}
