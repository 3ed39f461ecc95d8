// Stand-in for Play services measurement's list of flag definitions (Firebase/Google Analytics
// measurement, an outside service): none here.
package u4;

import java.util.Collections;
import java.util.List;

public final class l2_2 {
    public static final List a = Collections.emptyList();
}
