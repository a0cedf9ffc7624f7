/*
 * Centres an indeterminate ProgressBar whose tint is the headerColor of the ThemeStyle fetched
 * from Koin when the view is constructed.
 */
package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.reflect.KoinHelper
import attachments.ThemeStyle
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** A help-desk screen's loading state: a spinner in the theme's colour, centred in the view. */
class BeaconLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * Lookups use the Koin instance KoinHelper returns, so ThemeStyle must be available from it
     * before this view is built, because the progressBar initialiser below calls get.
     */
    override fun getKoin(): Koin = KoinHelper.getKoin()

    val progressBar = ProgressBar(context).apply {
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(get<ThemeStyle>().headerColor)
    }

    init {
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
