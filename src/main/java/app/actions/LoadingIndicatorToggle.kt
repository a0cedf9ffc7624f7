package app.actions

import com.melvinia.beacon.internal.presentation.common.FullScreenImageActivity
import views.setGone
import views.setVisible

// Hides (kinds 0 and 2) or shows (any other kind) the image screen's loading indicator.
class LoadingIndicatorToggle(val activity: FullScreenImageActivity, val kind: Int) : () -> Unit {
  override fun invoke() {
    // Only 0 and 2 hide the indicator. 3 and every other value, negatives included, show it.
    when (kind) {
      0 -> {
        activity.z().loadingIndicator.setGone()
      }
      1 -> {
        activity.z().loadingIndicator.setVisible()
      }
      2 -> {
        activity.z().loadingIndicator.setGone()
      }
      else -> {
        activity.z().loadingIndicator.setVisible()
      }
    }
  }
}
