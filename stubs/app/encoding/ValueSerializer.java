// Stand-in for firebase-encoders' ValueEncoder (Firebase, an outside service).
package app.encoding;

public interface ValueSerializer extends TypeSerializer {
}
