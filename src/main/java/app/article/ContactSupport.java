/*
 * Navigation event opening contact support; the shared instance is sent.
 */
package app.article;

public final class ContactSupport extends NavigationAction {
    public static final ContactSupport instance = new ContactSupport();
    public ContactSupport() {
        super();
    }
}
