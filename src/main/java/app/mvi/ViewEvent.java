package app.mvi;

/**
 * A one-off message from a view model to its screen, such as a navigation. Unlike a ViewState it is
 * not kept: the screen receives it once, through BaseViewModel.events.
 */
public interface ViewEvent {
}
