package appwidget

import android.os.Build
import app.home.HomeViewModel
import permission.PermissionRequest
import permissionresult.PermissionDenied
import state.HomeStateComplete
import state.HomeStateEmpty
import state.HomeStatePartial
import state.WidgetState
import state.WidgetStatus

/**
 * Callback shared by two widget actions; [index] selects which one runs.
 *
 * Index 0 takes a [PermissionRequest] and returns `true` when it is a [PermissionDenied],
 * or when [flag] is set on Android 11 (API 30) or lower.
 *
 * Any other index takes a [WidgetState]. When [flag] is set, the state is stored in the
 * [HomeViewModel] given as [target] (partial and complete states marked first); the view model
 * is then run with [WidgetStatus.DEFAULT].
 */
class WidgetUpdateAction(
    val index: Int,
    val target: Any?,
    val flag: Boolean,
) : (Any?) -> Any {

    override fun invoke(input: Any?): Any {
        when (index) {
            0 -> {
                // && binds tighter than ||, so a PermissionDenied returns true whatever flag and
                // the Android version are.
                val request = input as PermissionRequest?
                return flag && Build.VERSION.SDK_INT <= Build.VERSION_CODES.R || request is PermissionDenied
            }
            else -> {
                // input must be a WidgetState; any subtype besides the three listed throws
                // NoWhenBranchMatchedException.
                var state = input as WidgetState
                // target must be a HomeViewModel even when flag is false, since runWithConfig is
                // called on it either way.
                if (flag) {
                    val viewModel = target as HomeViewModel
                    state = when (state) {
                        is HomeStatePartial -> state.copy(fromWrester = true)
                        is HomeStateComplete -> state.copy(fromWrester = true)
                        is HomeStateEmpty -> state
                        else -> throw NoWhenBranchMatchedException()
                    }
                    viewModel.homeConfig = state
                }
                (target as HomeViewModel).runWithConfig(WidgetStatus.DEFAULT)
                // Unit fills the Any return type; this branch yields no value.
                return Unit
            }
        }
    }
}
