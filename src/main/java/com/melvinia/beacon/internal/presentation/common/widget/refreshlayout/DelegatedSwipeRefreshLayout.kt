package com.melvinia.beacon.internal.presentation.common.widget.refreshlayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** A pull-to-refresh whose list sits deeper than its child: [scrollableView] tells when it can still scroll up. */
class DelegatedSwipeRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : SwipeRefreshLayout(context, attrs) {

    var scrollableView: View? = null

    override fun canChildScrollUp(): Boolean =
        scrollableView?.canScrollVertically(-1) ?: super.canChildScrollUp()
}
