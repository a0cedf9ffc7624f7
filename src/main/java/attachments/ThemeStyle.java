package attachments;

/**
 * The help-desk screens' colours, as the Koin graph provides them (ThemeColors).
 */
public interface ThemeStyle {

    /** Background of toolbars and headers. */
    int getHeaderColor();

    /** Icons and text drawn on the header colour. */
    int getIconColor();
}
