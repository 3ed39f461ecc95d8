// Stand-in for firebase-encoders' EncodingException (Firebase, an outside service).
package app.encoding;

public final class JsonException extends RuntimeException {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
