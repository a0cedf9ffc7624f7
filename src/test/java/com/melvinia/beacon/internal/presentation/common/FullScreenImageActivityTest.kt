/*
 * Opens FullScreenImageActivity on an image served by MockWebServer, checks the loading indicator
 * shows first and hides once the image is drawn, then checks the download menu item queues one
 * DownloadManager request for the same URL. The image is a 40 by 30 PNG encoded in the test, so
 * the response body decodes as a real image.
 */
package com.melvinia.beacon.internal.presentation.common

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import app.di.BeaconKoin
import com.melvinia.beacon.ui.R
import java.io.ByteArrayOutputStream
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

@RunWith(RobolectricTestRunner::class)
class FullScreenImageActivityTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()

    @Before
    fun setUp() = BeaconKoin.start(context)

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    @Test
    fun anImageOpensWithTheLoadingIndicatorThenShowsAndDownloads() {
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The content type marks the body as PNG.
        server.enqueue(MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png.toByteArray())))
        val url = server.url("/files/photo.png").toString()
        val activity = Robolectric.buildActivity(FullScreenImageActivity::class.java, FullScreenImageActivity.newIntent(context, url)).setup().get()
        val binding = activity.z()
        // Right after setup the image has not arrived, so the indicator shows.
        assertEquals(View.VISIBLE, binding.loadingIndicator.visibility)

        // Up to 50 rounds of a 30 ms sleep and 50 ms of looper time let the background load finish
        // and post its result; rounds after the drawable appears do nothing.
        repeat(50) {
            if (binding.attachmentImage.drawable == null) {
                Thread.sleep(30)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            }
        }
        assertNotNull(binding.attachmentImage.drawable)
        assertEquals(View.GONE, binding.loadingIndicator.visibility)

        // The item is passed straight to onOptionsItemSelected without inflating a menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.menu_download))
        val downloads = shadowOf(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
        // The download request carries the image's own URL.
        assertEquals(url, shadowOf(downloads.getRequest(0)).uri.toString())
    }
}
