/*
 * Tests BeaconActivity through Screen, a minimal subclass that builds its views by hand, with a
 * Koin graph started before and stopped after each test and a stored config carrying one display
 * colour. The tests check that the close menu item finishes with result code 2001, that a child's
 * 2001 result makes the parent finish with 2001 while other results do not, and that applyTheme
 * paints the toolbar, the status bar and the status bar view from the config colour and picks a
 * title colour readable on it.
 */
package attachments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.BeaconDisplayApi
import com.melvinia.beacon.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeaconActivityTest {

    /** A help-desk screen as small as can be: the status bar view, a toolbar and the close menu. */
    class Screen : BeaconActivity() {
        override fun onCreate(bundle: Bundle?) {
            // Set before super.onCreate because AppCompat activities need an AppCompat theme;
            // having no action bar lets setSupportActionBar install the toolbar.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(bundle)
            val root = LinearLayout(this)
            root.orientation = LinearLayout.VERTICAL
            // The colour test finds this view by this id and expects it painted.
            root.addView(View(this).also { it.id = R.id.hs_beacon_status_bar_background })
            val toolbar = Toolbar(this).also { it.id = R.id.toolbar }
            root.addView(toolbar)
            setContentView(root)
            setSupportActionBar(toolbar)
            title = "Help"
            // Called last, once the status bar view and the toolbar it colours are in place.
            applyTheme()
        }

        override fun onCreateOptionsMenu(menu: Menu): Boolean {
            // Inflates the close menu so menu_close exists to be clicked.
            menuInflater.inflate(R.menu.hs_beacon_menu_close, menu)
            return super.onCreateOptionsMenu(menu)
        }
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun startGraph() {
        BeaconKoin.start(context)
        val preferences: BeaconPreferences = KoinHelper.getKoin().get()
        // Only an id and a display colour; the colour is what the theme test traces.
        preferences.setConfig(BeaconConfigApi(id = "beacon", display = BeaconDisplayApi(color = "#32A8D9")))
    }

    @After
    fun stopGraph() {
        // Stopping the graph lets the next test start from none.
        stopKoin()
    }

    @Test
    fun closeFinishesWithResult2001() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        // clickMenuItem returns true only when the item was found and handled.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.menu_close))
        assertEquals(2001, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aChildsCloseFinishesTheParentAndOtherResultsDoNot() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val child = Intent(screen, Screen::class.java)
        screen.startActivityForResult(child, 100)
        // A child returning RESULT_OK leaves the parent open.
        shadowOf(screen).receiveResult(child, android.app.Activity.RESULT_OK, null)
        assertFalse(screen.isFinishing)
        screen.startActivityForResult(child, 100)
        // A child returning 2001 makes the parent pass 2001 on and finish.
        shadowOf(screen).receiveResult(child, 2001, null)
        assertEquals(2001, shadowOf(screen).resultCode)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun configColourReachesToolbarAndStatusBar() {
        val screen = Robolectric.buildActivity(Screen::class.java).setup().get()
        val toolbar = screen.toolbar!!
        // The toolbar background is the config colour unchanged.
        assertEquals(Color.parseColor("#32A8D9"), (toolbar.background as ColorDrawable).color)
        // The status bar is the colour darkened by 30 a channel; on this dark colour text is white.
        val statusBar = Color.rgb(0x32 - 30, 0xA8 - 30, 0xD9 - 30)
        // Worked example: 0x32, 0xA8 and 0xD9 are 50, 168 and 217, less 30 each gives 20, 138 and
        // 187.
        assertEquals(statusBar, screen.window.statusBarColor)
        val statusBarView = screen.findViewById<View>(R.id.hs_beacon_status_bar_background)!!
        assertEquals(statusBar, (statusBarView.background as ColorDrawable).color)
        // The title is the toolbar's only TextView child; single fails if there are none or
        // several.
        val title = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<TextView>().single()
        assertEquals(Color.WHITE, title.currentTextColor)
    }
}
