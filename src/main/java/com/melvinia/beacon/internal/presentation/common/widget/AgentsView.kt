package com.melvinia.beacon.internal.presentation.common.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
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

    /** How the avatars are sized: SimpleMode takes their size from [sizeRes] and overlaps them by [overlap] of it. */
    sealed class Config {
        data class SimpleMode(@DimenRes val sizeRes: Int, val overlap: Float) : Config()

        /** The avatars keep the size their row gives them (the chat header's). */
        sealed class AdaptiveMode : Config() {
            object HEADER : AdaptiveMode()
        }
    }

    private var config: Config? = null

    fun setConfig(config: Config) {
        this.config = config
    }

    /** The avatars in the config's size; with [cluster] they overlap, with [animate] they fade in. */
    fun renderAgents(agents: AgentsData, animate: Boolean, cluster: Boolean) {
        renderAgents(agents)
        val mode = config as? Config.SimpleMode ?: return
        val size = resources.getDimensionPixelSize(mode.sizeRes)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layoutParams = LayoutParams(size, size).apply {
                marginStart = if (i > 0 && cluster) -(size * mode.overlap).toInt() else size / 8
            }
            if (animate) {
                child.alpha = 0f
                child.animate().alpha(1f)
            }
        }
    }
}
