/*
 * Shows EndChatDialogFragment over a Host activity that implements EndChatDialogListener. The
 * host's view model only records each ChatAction it receives. Tests click the sheet's buttons and
 * check which action was dispatched and what happened to the sheet and the host. Koin is started
 * before each test and stopped after it.
 */
package app.chat4

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.di.BeaconKoin
import app.viewmodel.BaseViewModel
import com.melvinia.beacon.ui.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.ViewState

/** The end-chat sheet in a host that stands where ChatActivity will: its view model keeps the actions. */
@RunWith(RobolectricTestRunner::class)
class EndChatDialogFragmentTest {

    class Host : AppCompatActivity(), EndChatDialogListener {
        val actions = mutableListOf<ChatAction>()
        /**
         * handleEvent appends each action and ignores the state, so a test sees exactly what the
         * sheet dispatched, in order.
         */
        override val viewModel = object : BaseViewModel<ChatAction, ViewState>() {
            override fun handleEvent(action: ChatAction, state: ViewState) {
                actions += action
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate, so it applies to everything the activity
            // inflates, including the sheet.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Before
    fun setUp() = BeaconKoin.start(RuntimeEnvironment.getApplication())

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openSheet(): Pair<Host, EndChatDialogFragment> {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val sheet = EndChatDialogFragment()
        sheet.show(host.supportFragmentManager, "endChat")
        // Idling runs the pending fragment transaction, so the dialog exists when the test looks
        // up its views.
        shadowOf(Looper.getMainLooper()).idle()
        return host to sheet
    }

    /**
     * Looks up a view in the sheet's dialog. The !! fails the test when the id is absent.
     */
    private fun EndChatDialogFragment.view(id: Int): View = requireDialog().findViewById(id)!!

    @Test
    fun endChatDispatchesTheEndAndKeepsTheScreen() {
        val (host, sheet) = openSheet()
        assertEquals("End chat", (sheet.view(R.id.endChatDialogEndButtonLabel) as TextView).text.toString())
        assertEquals("Minimize chat", (sheet.view(R.id.endChatDialogHideButtonLabel) as TextView).text.toString())
        sheet.view(R.id.endChat).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Ending dispatches ChatPaused and dismisses the sheet, so its tag is no longer found
        // after idling. The host keeps running.
        assertEquals(listOf<ChatAction>(ChatPaused.INSTANCE), host.actions)
        assertNull(host.supportFragmentManager.findFragmentByTag("endChat"))
        assertFalse(host.isFinishing)
    }

    @Test
    fun minimizeClosesTheChatScreenWithResult2001() {
        val (host, sheet) = openSheet()
        sheet.view(R.id.hideChat).performClick()
        // Minimizing dispatches ChatStarted and finishes the host with result code 2001. Both are
        // checked without idling.
        assertEquals(listOf<ChatAction>(ChatStarted.INSTANCE), host.actions)
        assertEquals(2001, shadowOf(host as Activity).resultCode)
        assertTrue(host.isFinishing)
    }
}
