/*
 * newIntent puts the URL in the launch intent, and imageUrl rereads that extra on each use.
 * onCreate builds the views by hand and installs the toolbar before calling load, since load and
 * its Glide listeners reach the views through binding. The URL's path alone decides between the
 * GIF view and the zoomable one.
 */
package com.melvinia.beacon.internal.presentation.common

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import app.actions.LoadingIndicatorToggle
import attachments.BeaconActivity
import attachments.StringResolver
import beacon.ui.binding.FullScreenImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.melvinia.beacon.ui.R
import external.com.github.chrisbanes.photoview.PhotoView
import views.setGone
import views.setVisible
import views.showMessage

/**
 * A chat image opened full screen (ChatActivity.openFullScreenImageActivity, with a shared-element
 * transition): a GIF plays, any other image can be zoomed. The loading indicator shows until the
 * image is in or has failed; the toolbar's download action saves the image through DownloadManager.
 */
class FullScreenImageActivity : BeaconActivity() {

    companion object {
        /** The image's URL. */
        const val EXTRA_IMAGE_URL = "com.melvinia.beacon.ui.EXTRA_IMAGE_URL"

        @JvmStatic
        fun newIntent(context: Context, imageUrl: String): Intent =
            Intent(context, FullScreenImageActivity::class.java).putExtra(EXTRA_IMAGE_URL, imageUrl)

        /**
         * Downloads the shown image into the app's Downloads folder, with the system's download
         * notification, and says so (app.actions.ActionDispatcher's kinds 1 and 2, then kind 0).
         */
        @JvmStatic
        fun A(activity: FullScreenImageActivity) {
            // The URL's last path segment is both the download's title and its file name under
            // Downloads.
            val uri = Uri.parse(activity.imageUrl)
            val request = DownloadManager.Request(uri)
                .setTitle(uri.lastPathSegment)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment)
            (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            // ActionDispatcher kind 0, written out: that merged class can't build before ChatActivity.
            val view = activity.findViewById<View>(android.R.id.content)!!
            // Reading Q.value creates the resolver on first use; the message is shown on the
            // window's content view.
            view.showMessage(activity.Q.value.context.getString(R.string.hs_beacon_chat_attachment_image_download))
        }
    }

    /**
     * The unchecked cast only checks for a Lazy; the held value's type is first checked where
     * .value is used as a StringResolver.
     */
    @Suppress("UNCHECKED_CAST")
    val Q: Lazy<StringResolver>
        get() = stringResolverLazy as Lazy<StringResolver>

    /**
     * Set in onCreate; reading it earlier, directly or through z, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FullScreenImageBinding

    /**
     * The extra must be present, as newIntent ensures; otherwise the !! throws.
     */
    val imageUrl: String get() = intent.getStringExtra(EXTRA_IMAGE_URL)!!

    fun z(): FullScreenImageBinding = binding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = inflateBinding()
        setContentView(binding.root)
        // setSupportActionBar must come first: before it, supportActionBar is null and the two
        // calls below would be skipped. The empty title keeps the toolbar free of the app's label.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        applyTheme()
        applyNavigationIcon()
        // supportFinishAfterTransition plays the shared-element return transition before closing,
        // rather than finishing at once.
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
        load(imageUrl)
    }

    /** The views of hs_beacon_activity_full_screen_image (app.actions.BindingFactory's kind 0, written out). */
    private fun inflateBinding(): FullScreenImageBinding {
        val root = layoutInflater.inflate(R.layout.hs_beacon_activity_full_screen_image, null, false)
        // A missing id fails at once, with the id's resource name in the message.
        fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // The app bar is checked for presence only and is not kept in the binding.
        find<View>(R.id.appBarLayout)
        return FullScreenImageBinding(
            root as RelativeLayout,
            find<ImageView>(R.id.attachmentGif),
            find<PhotoView>(R.id.attachmentImage),
            find<ProgressBar>(R.id.loadingIndicator),
            find<Toolbar>(R.id.toolbar),
        )
    }

    private fun load(url: String) {
        // The indicator is shown before the request starts; one of the listener's callbacks hides
        // it.
        LoadingIndicatorToggle(this, 1)()
        // Only the path is tested, and case is ignored: a path "/files/cat.GIF" with any query
        // takes the GIF way, while "/files/cat.gif.png" does not.
        if (Uri.parse(url).path.orEmpty().endsWith(".gif", ignoreCase = true)) {
            // The GIF branch swaps which view shows; the other branch leaves both views as the
            // layout has them.
            binding.attachmentImage.setGone()
            binding.attachmentGif.setVisible()
            Glide.with(this).asGif().load(url).listener(indicatorListener()).into(binding.attachmentGif)
        } else {
            Glide.with(this).load(url).listener(indicatorListener()).into(binding.attachmentImage)
        }
    }

    /** Hides the loading indicator once the image is in (kind 0) or has failed (kind 2). */
    private fun <T : Any> indicatorListener() = object : RequestListener<T> {
        // Returning false lets Glide go on to update the target as it would without a listener.
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            LoadingIndicatorToggle(this@FullScreenImageActivity, 2)()
            return false
        }

        override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            LoadingIndicatorToggle(this@FullScreenImageActivity, 0)()
            return false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.hs_beacon_menu_full_screen_image, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_download) {
            A(this)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
