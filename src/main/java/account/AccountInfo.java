package account;

/**
 * The signed-in account that the app's Dart side stored.
 */
public final class AccountInfo {

    public final String name;

    public AccountInfo(String name) {
        this.name = name;
    }
}
