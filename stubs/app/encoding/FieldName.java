// Stand-in for firebase-encoders' FieldDescriptor (Firebase, an outside service).
package app.encoding;

public final class FieldName {
    public String name;
}
