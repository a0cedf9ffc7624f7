package appwidget

import app.session.TimerDefaults

class WidgetRefreshJob(private val manager: WidgetHolder) {

    /**
     * Refreshes the widget unless [TimerDefaults.DEFAULT_TIMER] reports that the widget's tag
     * is still within its timeout.
     */
    suspend fun run() {
        // The timer key is per widget, e.g. widgetId 7 gives "appWidget-7", so widgets time out
        // independently.
        val tag = "appWidget-${manager.widgetId}"
        val isWithinTimeout = TimerDefaults.DEFAULT_TIMER.isWithinTimeout(manager.context, tag)

        if (!isWithinTimeout) {
            manager.refresh()
        }
    }
}
