/*
 * Starts a view intent for the URI, or shows a short toast when no activity can handle it.
 */
package app.beacon.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.melvinia.beacon.ui.R

/** Opens the file in an app that views it. */
fun openUri(context: Context, uri: Uri) {
    try {
        // The read grant lets the viewing app read a content URI it could not otherwise open.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(context, R.string.hs_beacon_error_open_activity_not_found, Toast.LENGTH_SHORT).show()
    }
}
