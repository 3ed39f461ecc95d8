// Stand-in for firebase-encoders' ObjectEncoder (Firebase, an outside service).
package app.encoding;

public interface ObjectSerializer extends TypeSerializer {
}
