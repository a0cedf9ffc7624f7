package unnamed;

/** The companion object of ContactMode; it holds nothing. */
public final class ContactModeCompanion {
}
