// Stand-in for firebase-encoders' NumberedEnum (Firebase, an outside service).
package app.json;

public interface CodedEnum {
    int code();
}
