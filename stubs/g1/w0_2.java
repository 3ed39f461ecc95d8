// Stand-in for navigation-common's NavigatorProvider companion cache of @Navigator.Name values by
// navigator class (b; private in the library).
package g1;

import java.util.LinkedHashMap;

public final class w0_2 {
    public static final LinkedHashMap b = new LinkedHashMap();
}
