/*
 * Tests BeaconRemoteDataSource against a local BeaconServer, with preferences, HTTP client,
 * uploader and converter built by hand instead of taken from Koin. setUp serves beacon b1 and
 * points the API and CDN base URLs at the server. It then seeds SharedPreferences with the beacon
 * and app ids and sets the customer email before assembling the data source. Each test calls one
 * data source method and checks the parsed result, the request the server received, or the
 * exception type that a failure surfaces as.
 */
package app.mock

import android.net.Uri
import app.article.ArticleCache
import app.cancellation.ApiException
import app.request.ConversationCreate
import app.storage.BeaconPreferences
import app.upload.AttachmentUpload
import attachments.AttachmentResolver
import attachments.AttachmentUploader
import attachments.FileStore
import attachments.StringResolver
import com.melvinia.beacon.internal.core.model.BeaconArticlesSuggestionConverter
import com.melvinia.beacon.internal.core.util.DeviceInformation
import com.melvinia.beacon.internal.core.util.SDKInformation
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.data.remote.BeaconUiApiService
import com.melvinia.beacon.internal.domain.model.ArticleDocUI
import com.melvinia.beacon.internal.domain.model.ArticleFeedbackBodyApi
import com.melvinia.beacon.internal.domain.model.CustomerStatus
import com.melvinia.beacon.model.BeaconUser
import com.melvinia.beacon.stub.BeaconServer
import documentfile.RawDocumentFile
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class BeaconRemoteDataSourceTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BeaconServer().start()
    private lateinit var store: BeaconPreferences
    private lateinit var client: BeaconRemoteDataSource

    @Before
    fun setUp() {
        server.putBeacon("b1", """{"id":"b1","name":"Help","companyName":"Café Crème"}""")
        BeaconEndpoints.apiBaseUrl = server.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl()
        val prefs = context.getSharedPreferences("beacon-rest", 0)
        // commit writes synchronously, so BeaconPreferences sees both ids as soon as it is built
        // below.
        prefs.edit().putString("com.melvinia.beacon.BEACON_ID", "b1").putString("com.melvinia.beacon.APP_ID", "app-1").commit()
        store = BeaconPreferences(prefs)
        // This is the same address the identify test uses, so the server matches that test's
        // customer to this store.
        store.setEmail("jo@example.com")
        val api = BeaconUiApiService.create(BeaconUiApiService.httpClient(store, DeviceInformation(), SDKInformation()))
        val uploader = AttachmentUploader(AttachmentResolver(context, FileStore(context)), StringResolver(context, store))
        client = BeaconRemoteDataSource(store, api, ArticleCache(), uploader, BeaconArticlesSuggestionConverter())
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun getBeaconReadsTheConfigFromTheCdn() = runBlocking {
        val config = client.getBeacon()
        assertEquals("b1", config.id)
        assertEquals("Help", config.name)
    }

    @Test
    fun everyCallCarriesTheDeviceSdkAndUserAgentHeaders() = runBlocking {
        // The first recorded request is the getBeacon fetch and is discarded. The second comes
        // from getCustomFields, and its headers are the ones checked.
        store.setConfig(client.getBeacon())
        client.getCustomFields()
        server.takeRequest()
        val request = server.takeRequest()
        assertEquals(store.installId, request.getHeader("Beacon-Device-ID"))
        assertEquals("Beacon-Android", request.getHeader("Melvinia-Origin"))
        assertEquals("5.2.0", request.getHeader("Melvinia-Release"))
        val agent = request.getHeader("User-Agent")!!
        // The user agent starts with the app id stored in the preferences and ends with the
        // beacon's company name with its accents removed.
        assertTrue(agent, agent.startsWith("app-1 Android/5.2.0 ("))
        assertTrue(agent, agent.endsWith(") Cafe Creme"))
    }

    @Test
    fun suggestionsBecomeArticleRows() = runBlocking {
        server.addArticle("b1", "a1", "Reset your password", "<p>Steps</p>", true)
        // A suggested article becomes a row with a null third field and a URL made of the API
        // base, docs/article/ and the id.
        assertEquals(listOf(ArticleDocUI("a1", "Reset your password", null, server.apiBaseUrl() + "docs/article/a1")),
            client.getArticleSuggestions())
    }

    @Test
    fun searchIsPaged() = runBlocking {
        // With one article per page, two of the three titles match password. Page 2 therefore
        // holds the second match, a3, and the result reports 2 pages.
        server.pageSize = 1
        server.addArticle("b1", "a1", "Reset your password", "<p>Steps</p>", false)
        server.addArticle("b1", "a2", "Billing", "<p>Invoices</p>", false)
        server.addArticle("b1", "a3", "Password rules", "<p>Length</p>", false)
        val second = client.searchArticles(2, "password")
        assertEquals(listOf("a3"), second.items.map { it.id })
        assertEquals(2, second.paging!!.pages)
    }

    @Test
    fun anUnknownArticleIsAnErrorResult() = runBlocking {
        // An unknown article surfaces as Retrofit's HttpException carrying the 404 status.
        try {
            client.getArticle("nope")
            fail()
        } catch (e: HttpException) {
            assertEquals(404, e.code())
        }
    }

    @Test
    fun feedbackIsReportedOnTheArticleForThisDevice() = runBlocking {
        server.addArticle("b1", "a1", "Reset your password", "<p>Steps</p>", false)
        // The device's feedback flag is false at first and reads true on a fresh getArticle after
        // one submission.
        assertFalse(client.getArticle("a1").deviceHasLeftFeedback!!)
        client.submitArticleFeedback("a1", ArticleFeedbackBodyApi(true))
        assertTrue(client.getArticle("a1").deviceHasLeftFeedback!!)
    }

    @Test
    fun uploadReturnsTheResourceId() = runBlocking {
        // The file is written to app storage and uploaded. The returned id finds both its bytes
        // and its file name on the server.
        val file = File(context.filesDir, "notes.txt").apply { writeText("hello") }
        val id = client.uploadAttachment(AttachmentUpload(Uri.fromFile(file).toString(), RawDocumentFile(file)))
        assertEquals("hello", String(server.attachment(id).bytes))
        assertEquals("notes.txt", server.attachment(id).filename)
    }

    @Test
    fun identifyTellsWhetherTheCustomerWasKnown() = runBlocking {
        val user = BeaconUser("jo@example.com", name = "Jo")
        // The first identify finds no customer. The second sees the customer the first one stored
        // and updates it, and the server keeps the given name.
        assertEquals(CustomerStatus.NOT_FOUND, client.identify(user))
        assertEquals(CustomerStatus.UPDATED, client.identify(user))
        assertEquals("Jo", server.customer("b1", "jo@example.com")["name"])
    }

    @Test
    fun countIsZeroForAnUnknownCustomerThenCountsCreatedConversations() = runBlocking {
        // An unknown customer counts zero. After one conversation is created the count is one, and
        // that conversation is the only item on page 1.
        assertEquals(0, client.getConversationsCount())
        val id = client.createConversation(ConversationCreate("Jo", "Help", "It broke", emptyList()), arrayListOf(), emptyList(), linkedMapOf())
        assertEquals(1, client.getConversationsCount())
        assertEquals(listOf(id), client.getConversations(1).items.map { it.id })
    }

    @Test
    fun aFailedStatusIsAnApiException() = runBlocking {
        try {
            // sendReply turns a failed status into an ApiException that carries the code, unlike
            // getArticle's HttpException.
            client.sendReply("404", "Hello", null)
            fail()
        } catch (e: ApiException) {
            assertEquals(404, e.code())
        }
    }

    @Test
    fun noServerIsAnExceptionResult() = runBlocking {
        // With the server closed, the search fails with an IOException. Any other exception type
        // fails the test.
        server.close()
        try {
            client.searchArticles(1, "password")
            fail()
        } catch (e: IOException) {
        }
    }
}
