package app.home

import com.melvinia.beacon.model.FocusMode

/** Where the home screen opens: its tabs, the one shown first and the focus mode that chose it. */
data class HomeState(
    val tab: HomeTab,
    val focusMode: FocusMode,
    val tabs: List<HomeTab>,
)
