package unnamed;

/** The companion object of MessagingOption; it holds nothing. */
public final class MessagingOptionCompanion {
}
