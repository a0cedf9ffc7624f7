package app.model

import app.home.HomeTab
import com.melvinia.beacon.internal.domain.model.ArticleUI
import com.melvinia.beacon.internal.domain.model.BeaconAgent
import com.melvinia.beacon.model.FocusMode

/**
 * What the home screen offers, as ConfigRepository.fetchConfig read it: asking the team only, or
 * the docs answers (with their suggestions) beside asking when [AskAnswers.tabs] holds ASK.
 */
sealed class HomeConfig {
    abstract val chatAvailable: Boolean
    abstract val signature: String
    abstract val hasPreviousMessages: Boolean
    abstract val agents: List<BeaconAgent>

    data class AskOnly(
        override val chatAvailable: Boolean,
        override val signature: String,
        override val hasPreviousMessages: Boolean,
        override val agents: List<BeaconAgent>,
    ) : HomeConfig()

    data class AskAnswers(
        override val chatAvailable: Boolean,
        val currentTab: HomeTab,
        override val signature: String,
        override val hasPreviousMessages: Boolean,
        override val agents: List<BeaconAgent>,
        val suggestions: List<ArticleUI>,
        val focusMode: FocusMode,
        val tabs: List<HomeTab>,
    ) : HomeConfig()
}
