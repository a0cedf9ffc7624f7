package state;

/**
 * What a help-desk screen shows. A view model keeps its latest one in BaseViewModel.stateData, and
 * the screen's activity renders each one it receives.
 */
public abstract class ViewState {
}
