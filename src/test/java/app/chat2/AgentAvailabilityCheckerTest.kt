/*
 * Checks AgentAvailabilityChecker against a local ChatServer, with the checker and preferences
 * taken from the Koin graph. The config JSON is a format template whose chatEnabled value is
 * filled with true or false, so one string yields both configs. The chat base URL is set before
 * Koin starts. The test then changes agent presence and the chat flag between calls.
 */
package app.chat2

import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import app.storage.MoshiFactory
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.stub.ChatServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The agent check as the home asks it, from the SDK's graph, against the chat stand-in. */
@RunWith(RobolectricTestRunner::class)
class AgentAvailabilityCheckerTest {
    private val chat = ChatServer().start()

    @After
    fun tearDown() {
        stopKoin()
        chat.close()
    }

    @Test
    fun agentsAreAvailableOnlyWhenChatIsOnAndAnAgentIsOnline() = runBlocking {
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        BeaconKoin.start(RuntimeEnvironment.getApplication())
        val preferences: BeaconPreferences = KoinHelper.getKoin().get()
        preferences.setBeaconId("b1")
        val config = """{"id":"b1","messagingEnabled":true,"messaging":{"chatEnabled":%s}}"""
        preferences.setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config.format("true")))
        val checker: AgentAvailabilityChecker = KoinHelper.getKoin().get()

        // With chat on but no agent online, the answer is false. It becomes true once one agent is
        // online, and turning chat off makes it false again even though the agent stays online.
        assertFalse(checker.hasAvailableAgents())
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
        assertTrue(checker.hasAvailableAgents())
        preferences.setConfig(MoshiFactory.adapterFor(BeaconConfigApi::class.java).fromJson(config.format("false")))
        assertFalse(checker.hasAvailableAgents())
    }
}
