package ratingbar

import android.view.View

/** What the article's rating bar reports: a thumb tapped, or a choice on the escalation sheet. */
class RatingCallbacks(
    val onPositiveRatingClick: () -> Unit,
    val onNegativeRatingClick: () -> Unit,
    val onSearchClick: (View) -> Unit,
    val onTalkClick: (View) -> Unit,
)
