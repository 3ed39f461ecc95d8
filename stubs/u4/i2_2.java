// Stand-in for a Play services function interface of the shrunk build (Play Billing/measurement, an
// outside service): apply maps one value to another.
package u4;

public interface i2_2 {
    Object apply(Object value);
}
