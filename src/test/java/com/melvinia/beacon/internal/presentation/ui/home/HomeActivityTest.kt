/*
 * Tests the help-desk home screen the way the Flutter side opens it. openIntent points the
 * endpoints at a local BeaconServer, attaches BeaconPlugin to a BinaryMessenger, sends an open
 * message on the plugin's channel and takes the activity the plugin started. open() builds that
 * intent into a running HomeActivity. The tests check which tabs a config shows, the suggestions,
 * paged search, empty search, opening an article and returning to a tab, the exit result, and a
 * failed load with retry. tearDown stops Koin and closes the server after each test.
 */
package com.melvinia.beacon.internal.presentation.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import app.beacon.articles.ArticleListAdapter
import app.beacon.articles.ArticleViewHolder
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.presentation.ui.article.ArticleActivity
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.ChatServer
import com.melvinia.beacon.stub.waitFor
import com.melvinia.beacon.ui.R
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.BeaconMessageCodec
import unnamed.BeaconPlugin
import unnamed.HSBeaconSettings
import unnamed.MessagingOption

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = BeaconServer().start()

    /**
     * Config with both docs and messaging on; most tests use it, and it is the beacon registered
     * at construction.
     */
    private val docsAndAsk = """{"id":"b1","name":"Help","docsEnabled":true,"messagingEnabled":true,"display":{"color":"#32A8D9"}}"""

    /**
     * Registered before any test body runs; openIntent then overwrites it with each test's own
     * config.
     */
    init {
        server.putBeacon("b1", docsAndAsk)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    private fun open(config: String, option: MessagingOption = MessagingOption.DOCS): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, openIntent(config, option)).setup().get()

    /** Opens the home as the Dart side does; the activity the plugin asked for. */
    private fun openIntent(config: String, option: MessagingOption = MessagingOption.DOCS): Intent {
        server.putBeacon("b1", config)
        // The endpoint URLs are shared, so each open points them at this test's server.
        BeaconEndpoints.apiBaseUrl = server.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl()
        val messenger = BinaryMessenger()
        BeaconPlugin(app).onAttachedToEngine(messenger)
        val settings = HSBeaconSettings("b1", false, null, null, null, null, true, null)
        // The message carries the settings, the option's raw value and a null; the empty reply
        // callback ignores the answer.
        BasicMessageChannel(messenger, BeaconMessageCodec, null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.open")
            .send(listOf(settings, option.raw, null)) {}
        // The plugin starts the activity from the application, so the intent is read from the
        // application's shadow rather than from an activity's.
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Titles of the current answers list. Each item is cast to ArticleUI, so any other item type
     * fails the test.
     */
    private fun HomeActivity.titles(): List<String> {
        val adapter = R().homeAnswersView.list.adapter as ArticleListAdapter
        return adapter.items.map { (it as com.melvinia.beacon.internal.domain.model.ArticleUI).title }
    }

    private fun HomeActivity.search(text: String) {
        val input = R().homeAnswersView.inputField
        input.setText(text)
        // Fires the keyboard's search action, as a user would after typing.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }


    @Test
    fun openShowsTheTabsTheConfigAllowsAndTheSuggestions() {
        // The expected list holds the article added with true and the link suggestion, not the
        // article added with false.
        server.addArticle("b1", "1", "Send an invoice", "<p>How to send</p>", true)
        server.addArticle("b1", "2", "Track time", "<p>Timers</p>", false)
        server.addLinkSuggestion("b1", "https://example.com/status", "Status page")
        val home = open(docsAndAsk)
        waitFor { home.titles().isNotEmpty() }
        assertEquals(listOf("Send an invoice", "Status page"), home.titles())
        assertEquals(View.VISIBLE, home.R().homeTabs.visibility)
        assertEquals(2, home.R().homeTabs.tabCount)
        assertEquals(0, home.R().homeViewPager.currentItem)
        // Koin is stopped between the two opens so that the second activity gets a fresh graph for
        // the ask-only config.
        stopKoin()

        val askOnly = open("""{"id":"b1","docsEnabled":false,"messagingEnabled":true,"display":{"color":"#32A8D9"}}""", MessagingOption.ASK)
        // With docs off and the ASK option, the pager sits on page 1 and a single title stands in
        // place of the tabs.
        waitFor { askOnly.R().homeViewPager.currentItem == 1 }
        assertEquals(View.GONE, askOnly.R().homeTabs.visibility)
        assertEquals("Ask", askOnly.R().homeNoTabsTitle.text.toString())
    }

    @Test
    fun openWithAskShowsChatWithUsAtOnceWhileAgentsAreOnline() {
        val chat = ChatServer().start()
        BeaconEndpoints.chatBaseUrl = chat.baseUrl()
        chat.agentOnline("b1", 7, "Ana Agent", "AA")
        val ask = open("""{"id":"b1","docsEnabled":true,"messagingEnabled":true,"display":{"color":"#32A8D9"},"messaging":{"chatEnabled":true}}""", MessagingOption.ASK)
        waitFor { ask.R().homeViewPager.currentItem == 1 }
        assertEquals(View.VISIBLE, ask.R().homeAskChooserView.chatButton.visibility)
        chat.close()
    }

    @Test
    fun aSearchListsTheMatchesAndLoadsTheNextPagesAsTheListScrolls() {
        // Eight per page: the 17 matches load as 8, then 16, then 17, each further page after a
        // scroll to the list's end. Timers does not match the query.
        server.pageSize = 8
        for (i in 1..17) server.addArticle("b1", "$i", "Invoice tip $i", "<p>invoice</p>", i == 1)
        server.addArticle("b1", "99", "Timers", "<p>time</p>", false)
        val home = open(docsAndAsk)
        // Before the search, only tip 1, the article added with true, is listed.
        waitFor { home.titles() == listOf("Invoice tip 1") }
        home.search("invoice")
        waitFor { home.titles().size == 8 }
        val list = home.R().homeAnswersView.list
        for (pages in listOf(16, 17)) {
            list.scrollBy(0, 10000)
            waitFor { home.titles().size == pages }
        }
        assertEquals((1..17).map { "Invoice tip $it" }, home.titles())
        // All listed: the can't-find row ends the list.
        assertEquals(18, list.adapter!!.itemCount)
        assertEquals(R.layout.hs_beacon_item_article_cant_find, list.adapter!!.getItemViewType(17))
    }

    @Test
    fun aSearchThatMatchesNothingShowsNoResultsAndClearingBringsTheSuggestionsBack() {
        server.addArticle("b1", "1", "Send an invoice", "<p>How to send</p>", true)
        val home = open(docsAndAsk)
        waitFor { home.titles().isNotEmpty() }
        home.search("zebra")
        val answers = home.R().homeAnswersView
        // A query that matches no article shows the error view in place of the list.
        waitFor { answers.errorView.visibility == View.VISIBLE }
        assertEquals(View.GONE, answers.list.visibility)
        assertEquals("No results found", answers.errorView.findViewById<TextView>(R.id.errorTitle)!!.text.toString())

        answers.clearButton.performClick()
        waitFor { answers.list.visibility == View.VISIBLE }
        assertEquals(View.GONE, answers.errorView.visibility)
        assertEquals(listOf("Send an invoice"), home.titles())

        // Get in touch (can't find) moves to the ask tab.
        home.search("zebra")
        waitFor { answers.errorView.visibility == View.VISIBLE }
        answers.errorView.findViewById<Button>(R.id.errorActionButton)!!.performClick()
        assertEquals(1, home.R().homeViewPager.currentItem)
    }

    @Test
    fun tappingAnArticleOpensItsCardAndTheCardsTabComesBack() {
        server.addArticle("b1", "1", "Send an invoice", "<p>How to send</p>", true)
        val home = open(docsAndAsk)
        waitFor { home.titles().isNotEmpty() }
        val list = home.R().homeAnswersView.list
        // The list is measured and laid out by hand so that row 0 has a view holder to click.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        (list.findViewHolderForAdapterPosition(0) as ArticleViewHolder).binding.container.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ArticleActivity::class.java.name, started.component!!.className)
        assertEquals("1", started.getStringExtra(ArticleActivity.EXTRA_ARTICLE_ID))

        // Returning with EXTRA_TAB set to ASK moves the pager to page 1.
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, Intent().putExtra(HomeActivity.EXTRA_TAB, "ASK"))
        waitFor { home.R().homeViewPager.currentItem == 1 }
    }

    @Test
    fun theExitButtonClosesTheHelpDeskWith2001() {
        val home = open(docsAndAsk)
        home.R().homeAppBarExitButton.performClick()
        // Exit sets the result code to 2001 and finishes the activity.
        assertEquals(2001, shadowOf(home).resultCode)
        assertTrue(home.isFinishing)
    }

    @Test
    fun aFailedLoadShowsTheErrorViewAndRetryLoadsAgain() {
        server.addArticle("b1", "1", "Send an invoice", "<p>How to send</p>", true)
        val intent = openIntent(docsAndAsk)
        // The working CDN URL is kept so that retry can restore it after the failing one has made
        // the first load error.
        val reachable = BeaconEndpoints.cdnBaseUrl
        // Changed after openIntent, so only the activity's own load uses the failing URL.
        BeaconEndpoints.cdnBaseUrl = "http://127.0.0.1:1/cdn/v1/"
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        val errorView = home.R().homeErrorView
        waitFor { errorView.visibility == View.VISIBLE }
        assertEquals(app.getString(R.string.hs_beacon_error_network), errorView.findViewById<TextView>(R.id.errorDescription)!!.text.toString())

        BeaconEndpoints.cdnBaseUrl = reachable
        // Retry with the URL restored loads the articles and hides the error view.
        errorView.findViewById<Button>(R.id.errorActionButton)!!.performClick()
        waitFor { home.titles().isNotEmpty() }
        assertEquals(View.GONE, errorView.visibility)
    }
}
