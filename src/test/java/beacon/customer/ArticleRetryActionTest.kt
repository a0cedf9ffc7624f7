/*
 * Runs ArticleRetryAction from the Koin graph against a local BeaconServer holding two beacons, b1
 * with docs and messaging on and b2 with neither set. loadSettings returns a ChatItemHolder for a
 * beacon's config, fetched or kept from an earlier load, and applyFocus then picks the home tab
 * from the focus mode and the loaded config.
 */
package beacon.customer

import app.di.BeaconKoin
import app.home.HomeTab
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.model.BeaconConfigOverrides
import com.melvinia.beacon.model.FocusMode
import com.melvinia.beacon.stub.BeaconServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleRetryActionTest {
    private val server = BeaconServer().start()
    private lateinit var session: ArticleRetryAction

    @Before
    fun setUp() {
        server.putBeacon("b1", """{"id":"b1","name":"One","docsEnabled":true,"messagingEnabled":true}""")
        server.putBeacon("b2", """{"id":"b2","name":"Two"}""")
        // The base URLs are set before the graph starts so anything it builds talks to the local
        // server.
        BeaconEndpoints.apiBaseUrl = server.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl()
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        session = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /**
     * A success result carries the config; any other result fails the cast and so the test.
     */
    private fun name(result: ChatItemHolder) = (result as SuccessResult).beaconConfig.name

    @Test
    fun theKeptConfigServesOnlyItsOwnBeacon() = runBlocking {
        assertEquals("One", name(session.loadSettings("b1", false, null)))
        server.putBeacon("b1", """{"id":"b1","name":"One, renamed"}""")
        // Loading b1 again with true still reports One: the kept config answers and the renamed
        // one on the server is not fetched.
        assertEquals("One", name(session.loadSettings("b1", true, null)))
        // A different id is not answered from b1's kept config, so b2's own name comes back.
        assertEquals("Two", name(session.loadSettings("b2", true, null)))
    }

    @Test
    fun theFocusAndTheTabsPickWhereHomeOpens() = runBlocking {
        session.loadSettings("b1", false, null)
        // With docs on, NEUTRAL opens the Answer tab and ASK_FIRST the Ask tab.
        assertEquals(HomeTab.ANSWER, session.applyFocus(null, FocusMode.NEUTRAL, null, true, null).tab)
        assertEquals(HomeTab.ASK, session.applyFocus(null, FocusMode.ASK_FIRST, null, true, null).tab)
        // Overrides turn docs off, so even SELF_SERVICE opens the Ask tab.
        session.loadSettings(null, true, BeaconConfigOverrides(docsEnabled = false))
        assertEquals(HomeTab.ASK, session.applyFocus(null, FocusMode.SELF_SERVICE, null, true, null).tab)
    }
}
