package codec;

/**
 * Reads and writes one type as JSON text.
 */
public interface JsonConverter<T> {
    T fromJson(String json);

    String toJson(T value);
}
