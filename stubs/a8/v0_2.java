// Stand-in for Play services measurement's flag value supplier (Firebase/Google Analytics measurement,
// an outside service): zza supplies the flag's value.
package a8;

public interface v0_2 {
    Object zza();
}
