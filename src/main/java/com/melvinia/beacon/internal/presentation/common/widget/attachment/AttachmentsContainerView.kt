/*
 * Rebuilds its rows from a map of display name to AttachmentUpload on each render. Each row's name
 * runs open with the upload, and its remove label runs remove with the name. Rows follow the map's
 * iteration order, and an empty map leaves the view empty.
 */
package com.melvinia.beacon.internal.presentation.common.widget.attachment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.upload.AttachmentUpload
import com.melvinia.beacon.ui.R

/** The files attached to a message, one row each: its name opens it, the cross removes it. */
class AttachmentsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** [attachments] by the name they are shown and removed under. */
    fun render(attachments: Map<String, AttachmentUpload>, open: (AttachmentUpload) -> Unit, remove: (String) -> Unit) {
        // Old rows and their listeners are dropped, so a removed file disappears on the next
        // render.
        removeAllViews()
        attachments.forEach { (name, attachment) ->
            val row = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundResource(R.drawable.hs_beacon_attachment_background)
            }
            row.addView(TextView(context).apply {
                text = name
                setTextColor(context.getColor(R.color.hs_beacon_contact_text))
                // Padding is in raw pixels, not dp.
                setPadding(24, 16, 24, 16)
                setOnClickListener { open(attachment) }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            row.addView(TextView(context).apply {
                setText(R.string.hs_beacon_remove_attachment)
                setTextColor(context.getColor(R.color.hs_beacon_contact_error))
                setPadding(24, 16, 24, 16)
                // The callback gets the map key, not the upload.
                setOnClickListener { remove(name) }
            })
            // A top margin of 8 raw pixels separates the rows, and the first row gets it too.
            addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = 8 })
        }
    }
}
