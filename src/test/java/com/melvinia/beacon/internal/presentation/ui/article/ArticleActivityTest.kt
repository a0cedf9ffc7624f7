/*
 * Runs ArticleActivity against a local BeaconServer holding beacon b1 and two articles: a1,
 * Sending invoices, whose body links to a2, Reminders. Each opened article is a card on a stack,
 * and topCard reads the card in front. Helpers act for what a Robolectric WebView cannot do:
 * pageShown calls the web view client's onPageFinished and tapLink its shouldOverrideUrlLoading,
 * while settle lets requests come back by alternating sleeps with looper time. The tests cover
 * loading, not found and server errors, links leading to a new card, the browser or the Ask tab,
 * and the thumbs up and down ratings with the escalation sheet.
 */
package com.melvinia.beacon.internal.presentation.ui.article

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.article.ArticleDetailsView
import app.di.BeaconKoin
import app.dialog.EscalationDialog
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import com.airbnb.lottie.LottieTask
import com.melvinia.beacon.internal.core.model.BeaconConfigApi
import com.melvinia.beacon.internal.core.model.BeaconDisplayApi
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.ui.R
import java.time.Duration
import java.util.concurrent.CountDownLatch
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ArticleActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = BeaconServer().start()

    @Before
    fun setUp() {
        server.putBeacon("b1", """{"id":"b1","name":"Help","docsEnabled":true,"messagingEnabled":true}""")
        server.addArticle("b1", "a2", "Reminders", "<p>Reminders go out weekly.</p>", false)
        // a1's body links to a2's article URL on this server, so tapping it opens a2 as a second
        // card.
        server.addArticle("b1", "a1", "Sending invoices", "<p>Invoices go out by email, see <a href=\"${server.articleUrl("a2")}\">reminders</a>.</p>", true)
        BeaconEndpoints.apiBaseUrl = server.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl()
        BeaconKoin.start(context)
        val preferences: BeaconPreferences = KoinHelper.getKoin().get()
        preferences.setBeaconId("b1")
        // The stored config has messaging on and a colour, ahead of the first screen.
        preferences.setConfig(BeaconConfigApi(id = "b1", messagingEnabled = true, display = BeaconDisplayApi(color = "#32A8D9")))
        // The rating animations load on the test's thread.
        LottieTask.EXECUTOR = java.util.concurrent.Executor { it.run() }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /**
     * Each call builds a new activity from an intent carrying only the article id.
     */
    private fun open(id: String): ArticleActivity = Robolectric.buildActivity(
        ArticleActivity::class.java,
        Intent(context, ArticleActivity::class.java).putExtra(ArticleActivity.EXTRA_ARTICLE_ID, id)
    ).setup().get()

    /** Lets the requests in flight come back and the main looper run what they posted. */
    private fun settle() = repeat(20) {
        // Worked numbers: 20 rounds of a 30 ms sleep and 100 ms of looper time give about 600 ms
        // of real time and 2 s of looper time.
        Thread.sleep(30)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * The card added last has the highest child index, so it is the one in front.
     */
    private fun ArticleActivity.topCard(): ArticleDetailsView =
        binding.articleCardStackView.let { it.getChildAt(it.childCount - 1) as ArticleDetailsView }

    /** What the web view does once the page shows; a WebView under Robolectric shows nothing. */
    private fun ArticleDetailsView.pageShown() = binding.articleWebView.let {
        shadowOf(it).webViewClient.onPageFinished(it, "about:blank")
    }

    private fun ArticleDetailsView.tapLink(url: String) = binding.articleWebView.let {
        // Calls the client's link handler as a tap on that link would, then settles so any article
        // request it starts comes back.
        shadowOf(it).webViewClient.shouldOverrideUrlLoading(it, url)
        settle()
    }

    private fun tap(view: View) {
        // Sends a down and an up event 50 ms apart at point 5,5 inside the view, a tap through its
        // touch handling rather than performClick.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        settle()
    }

    /** The body of the rating the server got. */
    private fun feedbackSent(): String? = generateSequence { server.takeRequest(100) }
        .firstOrNull { it.method == "POST" && it.path!!.contains("/feedback") }?.body?.readUtf8()

    @Test
    fun anArticleShowsLoadingThenItsTitleAndBody() {
        // With hold set the server keeps the article back until the latch counts down, so the
        // loading state can be checked first.
        server.hold = CountDownLatch(1)
        val activity = open("a1")
        shadowOf(Looper.getMainLooper()).idle()
        // While loading, the card is hidden and the loading view shows.
        assertEquals(View.GONE, activity.topCard().binding.articleCardView.visibility)
        assertEquals(View.VISIBLE, activity.topCard().binding.articleLoadingView.visibility)
        server.hold!!.countDown()
        settle()
        val card = activity.topCard()
        assertEquals(View.VISIBLE, card.binding.articleCardView.visibility)
        assertEquals("Sending invoices", card.binding.articleTitle.text.toString())
        // The body reaches the web view through loadDataWithBaseURL and starts with the article's
        // HTML.
        assertTrue(shadowOf(card.binding.articleWebView).lastLoadDataWithBaseURL.data.startsWith("<p>Invoices go out by email"))
    }

    @Test
    fun anUnknownArticleShowsNotFoundWhoseGoBackClosesTheScreen() {
        // No article has the id nope, so the card shows the not found error, whose button closes
        // the screen.
        val activity = open("nope")
        settle()
        val error = activity.topCard().binding.articleErrorView
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("This article could not be found.", error.findViewById<TextView>(R.id.errorDescription)!!.text.toString())
        val goBack = error.findViewById<Button>(R.id.errorActionButton)!!
        assertEquals("Go back", goBack.text.toString())
        goBack.performClick()
        settle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aServerErrorShowsRetryWhichLoadsTheArticle() {
        // The next request fails, so the first load shows the error with Try again and the retry
        // then loads a1.
        server.failNext = 1
        val activity = open("a1")
        settle()
        val error = activity.topCard().binding.articleErrorView
        assertEquals(View.VISIBLE, error.visibility)
        val retry = error.findViewById<Button>(R.id.errorActionButton)!!
        assertEquals("Try again", retry.text.toString())
        retry.performClick()
        settle()
        assertEquals("Sending invoices", activity.topCard().binding.articleTitle.text.toString())
    }

    @Test
    fun linksOpenACardTheBrowserOrTheAskTabAndCloseWalksBack() {
        val activity = open("a1")
        settle()
        // A link off the help site starts an ACTION_VIEW intent for the browser with the same URL.
        activity.topCard().tapLink("https://example.com/guide")
        val browser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://example.com/guide", browser.dataString)

        // A link to another article on this server opens it as a second card in front.
        activity.topCard().tapLink(server.articleUrl("a2"))
        assertEquals(2, activity.adapter.itemCount)
        assertEquals("Reminders", activity.topCard().binding.articleTitle.text.toString())

        // Close removes the front card, leaving a1; closing the last card finishes with no result
        // intent.
        activity.topCard().binding.articleClose.performClick()
        settle()
        assertEquals(1, activity.adapter.itemCount)
        assertEquals("Sending invoices", activity.topCard().binding.articleTitle.text.toString())
        activity.topCard().binding.articleClose.performClick()
        settle()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).resultIntent)

        val again = open("a1")
        settle()
        // A link to a1 with the contact fragment finishes the screen with ASK as the tab in its
        // result.
        again.topCard().tapLink("${server.articleUrl("a1")}#contact")
        assertTrue(again.isFinishing)
        assertEquals("ASK", shadowOf(again).resultIntent.getStringExtra(HomeActivity.EXTRA_TAB))
    }

    @Test
    fun thumbsUpSendsTheRatingAndShowsTheThanks() {
        val activity = open("a1")
        settle()
        val card = activity.topCard()
        card.pageShown()
        // Thumbs up is tapped only after pageShown, once the page counts as shown.
        tap(card.binding.ratingView.binding.btnPositiveRating)
        // feedbackSent reads the server's requests until the first POST to a feedback path and
        // returns its body.
        assertEquals("""{"positive":true}""", feedbackSent())
        val thanks = card.binding.ratingView.binding.escalationFeedbackThanks
        assertEquals(View.VISIBLE, thanks.root.visibility)
        // The rating view swaps to the thanks text.
        assertEquals("Thanks for the feedback", thanks.feedbackText.text.toString())
    }

    @Test
    fun thumbsDownSendsTheRatingAndTheEscalationSheetChoosesTheTab() {
        // A device rates an article once: each choice on an article of its own.
        for ((article, tab) in listOf("a1" to "ANSWER", "a2" to "ASK")) {
            // Each pass opens a fresh activity on its own article.
            val activity = open(article)
            settle()
            val card = activity.topCard()
            card.pageShown()
            // Thumbs down sends positive false and opens the escalation sheet.
            tap(card.binding.ratingView.binding.btnNegativeRating)
            assertEquals("""{"positive":false}""", feedbackSent())
            val sheet = ShadowDialog.getLatestDialog() as EscalationDialog
            assertTrue(sheet.isShowing)
            (if (tab == "ANSWER") sheet.binding.searchButton else sheet.binding.talkButton).performClick()
            settle()
            // The search button finishes with RESULT_OK and ANSWER as the tab, the talk button
            // with ASK.
            assertTrue(activity.isFinishing)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals(tab, shadowOf(activity).resultIntent.getStringExtra(HomeActivity.EXTRA_TAB))
        }
    }

    @Test
    fun onAnArticleOpenedOnItsOwnTalkToUsAndAContactLinkOpenTheAskTab() {
        // Checks that the next started activity is HomeActivity opened on the ASK tab.
        val opensAsk = {
            val home = shadowOf(context).nextStartedActivity
            assertEquals(HomeActivity::class.java.name, home.component!!.className)
            assertEquals("ASK", home.getStringExtra(HomeActivity.EXTRA_TAB))
        }
        val activity = open("a1")
        settle()
        activity.topCard().pageShown()
        tap(activity.topCard().binding.ratingView.binding.btnNegativeRating)
        (ShadowDialog.getLatestDialog() as EscalationDialog).binding.talkButton.performClick()
        settle()
        opensAsk()
        // a2 opened on its own, and its contact link, also start HomeActivity on the Ask tab.
        open("a2").also { settle() }.topCard().tapLink("${server.articleUrl("a2")}#contact")
        opensAsk()
    }
}
