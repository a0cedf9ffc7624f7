package auth;

import action.ViewAction;

/**
 * Actions that identify the user, such as LoginAction; any screen's view model may receive them.
 */
public interface AuthAction extends ViewAction {
}
