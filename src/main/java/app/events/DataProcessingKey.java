/*
 * Keys for data-processing options, each carrying its raw string; for example,
 * COUNTRY.getRawValue() returns "data_processing_options_country".
 */
package app.events;

public enum DataProcessingKey {
    OPTIONS("data_processing_options"),
    COUNTRY("data_processing_options_country"),
    STATE("data_processing_options_state");

    public static final DataProcessingKeyCompanion Companion = new DataProcessingKeyCompanion();
    private final String rawValue;

    private DataProcessingKey(String rawValue) {
        this.rawValue = rawValue;
    }

    public final String getRawValue() {
        return this.rawValue;
    }
}
