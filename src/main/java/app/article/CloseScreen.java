/*
 * Navigation event closing the screen; the shared instance is sent.
 */
package app.article;

public final class CloseScreen extends NavigationAction {
    public static final CloseScreen instance = new CloseScreen();
    public CloseScreen() {
        super();
    }
}
