package action;

/**
 * Something the user or the screen asks of a view model. BaseViewModel.dispatch hands each one to
 * the model's handleEvent together with the current state.
 */
public interface ViewAction {
}
