package presentation;

import action.ViewAction;

import java.util.List;

/**
 * Tells a view model that the list it watches (attachments.ObserverAdapter passes attachment lists)
 * has changed.
 */
public final class ListUpdatedAction implements ViewAction {
    public final List list;

    public ListUpdatedAction(List list) {
        this.list = list;
    }
}
