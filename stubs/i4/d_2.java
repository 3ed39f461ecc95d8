// Stand-in for play-services-basement's Feature (Play services, an outside service).
package i4;

public final class d_2 {
    public d_2(String name) {
    }
}
