package com.melvinia.beacon.internal.presentation.common.widget.stack

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** A stack of cards: the last item lies on top, the ones below peek out above it. */
class CardStackRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        layoutManager = CardStackLayoutManager()
        overScrollMode = OVER_SCROLL_NEVER
    }
}
