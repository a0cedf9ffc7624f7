package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import agents.AgentsData
import app.reflect.KoinHelper
import attachments.ThemeColors
import attachments.ThemeStyle
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The support team: a row of up to three round avatars with the agents' initials. */
class AgentsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs), KoinComponent {

    override fun getKoin(): Koin = KoinHelper.getKoin()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    fun renderAgents(agents: AgentsData) {
        removeAllViews()
        val theme = get<ThemeStyle>() as ThemeColors
        val size = (32 * resources.displayMetrics.density).toInt()
        agents.items.take(3).forEach { agent ->
            addView(TextView(context).apply {
                text = agent.initials
                gravity = Gravity.CENTER
                textSize = 12f
                setTextColor(theme.color)
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(theme.textColor)
                }
                contentDescription = agent.name
            }, LayoutParams(size, size).apply { marginStart = size / 8 })
        }
    }
}
