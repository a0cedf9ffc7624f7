/*
 * Drives the contact form end to end under Robolectric against a local help-desk server. openForm
 * serves a beacon, sends the plugin's open message as the Dart side would, and then builds the
 * home screen and the form by hand from the intents each screen started. file writes picked files
 * into the cache, attach clicks the attach button and answers the document picker with a URI from
 * the PickedFiles provider, and attached reads the names the form lists. The tests cover sending,
 * restoring a prefill and a draft, and refusing files by size and by count. tearDown stops the
 * Koin graph and the server after each test.
 */
package com.melvinia.beacon.internal.presentation.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.di.BeaconKoin
import app.reflect.KoinHelper
import app.storage.BeaconPreferences
import com.melvinia.beacon.internal.data.remote.BeaconEndpoints
import com.melvinia.beacon.model.PreFilledForm
import com.melvinia.beacon.internal.presentation.ui.home.HomeActivity
import com.melvinia.beacon.stub.BeaconServer
import com.melvinia.beacon.stub.waitFor
import com.melvinia.beacon.stub.PickedFiles
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import java.io.File
import java.io.RandomAccessFile

@RunWith(RobolectricTestRunner::class)
class SendMessageActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new test instance for each test method, so each test starts its own server
     * and sees only its own beacons and conversations.
     */
    private val server = BeaconServer().start()
    /**
     * Picked files live in a "picked" folder under the cache, which is created up front so that
     * file can write into it.
     */
    private val dir = File(app.cacheDir, "picked").apply { mkdirs() }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /** The Dart side opens the ask tab; its message button opens the form. */
    private fun openForm(): SendMessageActivity {
        // Serves beacon b1 with messaging on and a contact form that shows name and subject fields
        // and allows attachments; the agent added next supplies the initials the form's header
        // shows.
        server.putBeacon("b1", """{"id":"b1","messagingEnabled":true,"display":{"color":"#32A8D9"},
            "messaging":{"contactForm":{"showName":true,"showSubject":true,"allowAttachments":true}}}""")
        server.addAgent("b1", "Ann Lee", "AL", null)
        // Both base URLs are set before the plugin is attached, so requests from the screens it
        // opens reach the local server.
        BeaconEndpoints.apiBaseUrl = server.apiBaseUrl()
        BeaconEndpoints.cdnBaseUrl = server.cdnBaseUrl()
        // Registers the provider that serves the picked files, so the form can read them through
        // the content resolver.
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        val messenger = BinaryMessenger()
        BeaconPlugin(app).onAttachedToEngine(messenger)
        // Calls the plugin's open handler for beacon b1 with the ASK option, which starts the home
        // activity; the empty callback drops the reply.
        BasicMessageChannel(messenger, BeaconMessageCodec, null, "dev.flutter.pigeon.help_scout_beacon.MelviNiaBeaconApi.open")
            .send(listOf(HSBeaconSettings("b1", false, null, null, null, null, true, null), MessagingOption.ASK.raw, null)) {}
        // Robolectric only records started activities, so the home screen is built and set up from
        // the intent the application recorded.
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The button may not be shown right after setup, so the looper runs until it is, and only
        // then is it clicked.
        waitFor { home.R().homeAskChooserView.messageButton.isShown }
        home.R().homeAskChooserView.messageButton.performClick()
        // The form is built from the intent the home activity started; waiting for the message
        // input makes sure its fields are laid out before the test uses them.
        val form = Robolectric.buildActivity(SendMessageActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { form.I().form.message.input.isShown }
        return form
    }

    /**
     * Writes the text first; when size is positive, RandomAccessFile.setLength then pads or cuts
     * the file to exactly that many bytes without writing them. For example, file("big.pdf", size
     * = 10_000_001) yields a file one byte past ten million, while a size of zero leaves just the
     * text.
     */
    private fun file(name: String, size: Long = 0, text: String = "") = File(dir, name).apply {
        writeText(text)
        if (size > 0) RandomAccessFile(this, "rw").use { it.setLength(size) }
    }

    /** Attach, then the picker hands back the file. */
    private fun SendMessageActivity.attach(file: File) {
        I().beaconBottomBar.attachButton.performClick()
        // Running the main looper lets the click's work finish and record any picker start.
        shadowOf(Looper.getMainLooper()).idle()
        // None opens while the form holds the most files.
        val picker = shadowOf(this).nextStartedActivityForResult?.takeIf { it.requestCode == SendMessageActivity.REQUEST_PICK_FILE } ?: return
        // The picker must be the system document chooser.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.action)
        // Delivers the picker's result as if the user chose file, which gives the form a
        // PickedFiles URI to copy from.
        shadowOf(this).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedFiles.uriFor(file)))
    }

    /** The attachments' names as the form lists them. */
    private fun SendMessageActivity.attached(): List<String> = (0 until I().form.attachments.childCount).map {
        ((I().form.attachments.getChildAt(it) as LinearLayout).getChildAt(0) as TextView).text.toString()
    }

    @Test
    fun theFormSendsTheFieldsAndFilesAsANewConversation() {
        val form = openForm()
        val fields = form.I().form
        // The first child of the header shows the agent's initials.
        assertEquals("AL", (form.I().agentsHeader.getChildAt(0) as TextView).text.toString())
        fields.name.input.setText("Jo Doe")
        fields.email.input.setText("jo@example.com")
        fields.subject.input.setText("Invoices")
        // Sending while the message is empty must show the message field's error instead of
        // sending.
        form.I().beaconBottomBar.sendButton.performClick()
        waitFor { fields.message.error.isShown }
        fields.message.input.setText("My invoice total is wrong")
        // Typing a message hides the error again at once, with no looper run.
        assertEquals(View.GONE, fields.message.error.visibility)
        form.attach(file("receipt.pdf", text = "%PDF receipt"))
        // Each attachment is copied before it is listed, so the test waits for its row before
        // picking the next file.
        waitFor { form.attached() == listOf("receipt.pdf") }
        form.attach(file("screen.png", text = "png"))
        waitFor { form.attached() == listOf("receipt.pdf", "screen.png") }
        form.I().beaconBottomBar.sendButton.performClick()
        waitFor { form.I().messageSentView.isShown }
        // single fails unless exactly one conversation exists for b1 and the entered email, so a
        // double send would fail here too.
        val conversation = server.conversations("b1", "jo@example.com").single()
        assertEquals("My invoice total is wrong", conversation["text"])
        assertEquals("Invoices", conversation["subject"])
        // Attachments reach the server by file name, in the order they were picked.
        assertEquals(listOf("receipt.pdf", "screen.png"), conversation["attachments"])
    }

    @Test
    fun theFormStartsFromTheHostsPrefillThenFromTheSavedDraft() {
        // The graph is started here so the prefill can be stored before the form opens.
        BeaconKoin.start(app)
        // Stores a prefill as the host would, with both a subject and a message.
        KoinHelper.getKoin().get<BeaconPreferences>().setPrefillForm(PreFilledForm(subject = "From the app", message = "Prefilled"))
        val form = openForm()
        assertEquals("From the app", form.I().form.subject.input.text.toString())
        form.I().form.message.input.setText("My draft")
        form.attach(file("march-mileage-log.pdf", text = "%PDF log"))
        waitFor { form.attached() == listOf("march-mileage-log.pdf") }
        // Closing the form keeps the typed message and the attachment as a draft, as the second
        // open shows.
        form.finish()

        val again = openForm()
        assertEquals("From the app", again.I().form.subject.input.text.toString())
        // The message shows the draft's "My draft" rather than the prefill's "Prefilled", while
        // the subject still comes from the prefill.
        assertEquals("My draft", again.I().form.message.input.text.toString())
        assertEquals(listOf("march-mileage-log.pdf"), again.attached())
    }

    @Test
    fun aFourthFileAndAFileOver10MbAreRefusedWithTheirText() {
        val form = openForm()
        // A file of 10,000,001 bytes is refused with the size message and is not listed, since the
        // count loop below starts from zero rows.
        form.attach(file("big.pdf", size = 10_000_001))
        waitFor { form.I().form.attachmentError.isShown }
        assertEquals("Attachments may be no larger than 10MB", form.I().form.attachmentError.text.toString())
        // count runs 0, 1 and 2, so the waits expect 1, 2 and then 3 rows; the refused big file
        // adds none.
        for ((count, name) in listOf("a.txt", "b.txt", "c.txt").withIndex()) {
            form.attach(file(name, text = name))
            waitFor { form.attached().size == count + 1 }
        }
        // With three files held, attach finds no picker and returns early; the error text is
        // already set when it returns, so no wait is needed.
        form.attach(file("d.txt", text = "d"))
        assertEquals("You can attach up to 3 files", form.I().form.attachmentError.text.toString())
        assertEquals(listOf("a.txt", "b.txt", "c.txt"), form.attached())
    }

    @Test
    fun filesPastThreeFromAnOpenPickerRefuseTheNextPicker() {
        val form = openForm()
        form.I().beaconBottomBar.attachButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // This picker was opened while the form held no files, so it still accepts results after
        // the limit is reached.
        val picker = shadowOf(form).nextStartedActivityForResult
        // Four files come back to the picker opened while none was held; each is copied in turn,
        // as Robolectric's content resolver takes no two at once.
        for ((count, name) in listOf("a.txt", "b.txt", "c.txt", "d.txt").withIndex()) {
            // The same picker request gets four results in turn, and the fourth is still listed,
            // as the wait for four rows shows.
            shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(PickedFiles.uriFor(file(name, text = name))))
            waitFor { form.attached().size == count + 1 }
        }
        form.I().beaconBottomBar.attachButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Once four files are held, clicking attach starts no picker for the pick request code and
        // shows the limit text instead.
        assertNull(shadowOf(form).nextStartedActivityForResult?.takeIf { it.requestCode == SendMessageActivity.REQUEST_PICK_FILE })
        assertEquals("You can attach up to 3 files", form.I().form.attachmentError.text.toString())
    }
}
