/*
 * Stacks a RecyclerView, an indeterminate spinner and a centred message in one FrameLayout and
 * shows exactly one of them at a time. showLoading, showData and showMessage all go through show,
 * which makes the chosen child VISIBLE and the other two GONE. A new view starts in the loading
 * state. The caller sets the list's adapter and calls showData once it has data.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A list with its loading spinner and a message in its place (empty or failed). */
class BeaconDataView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val recyclerView = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
    val loading = ProgressBar(context).apply { isIndeterminate = true }
    val message = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 16f
        // 24 dp turned into pixels, e.g. 48 px on each side at a density of 2.0.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Until the caller picks a state, the spinner is the only child shown.
        showLoading()
    }

    fun showLoading() = show(loading)

    fun showData() = show(recyclerView)

    /** Shows [text] instead of the list; a tap on it runs [onClick] when given (e.g. try again). */
    fun showMessage(text: CharSequence, onClick: (() -> Unit)? = null) {
        message.text = text
        // The no-argument lambda is wrapped as a click listener. A null onClick passes null, which
        // drops the listener left by an earlier message, so an empty-list message does not rerun
        // an old retry.
        message.setOnClickListener(onClick?.let { { _: android.view.View -> it() } })
        show(message)
    }

    private fun show(view: android.view.View) {
        for (child in listOf(recyclerView, loading, message)) {
            // The identity check picks one child. The others are GONE rather than hidden, so they
            // take no space.
            child.visibility = if (child === view) VISIBLE else GONE
        }
    }
}
