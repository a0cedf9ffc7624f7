package app.article;

import app.mvi.ViewEvent;

/**
 * Base for the navigation events the article view model passes to sendEvent.
 */
public abstract class NavigationAction implements ViewEvent {
    public NavigationAction() {
        super();
    }
}
