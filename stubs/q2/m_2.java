// Stand-in for Play Billing's ProductDetailsParams.Builder under its shrunk name (e = details, f = offer token).
package q2;

public class m_2 {
    public Object e, f;

    public m_2(androidx.activity.h_2 unused) {
    }
}
