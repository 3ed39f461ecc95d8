// Stand-in for material's NavigationMenuPresenter item accessibility delegate (adapter, position, is header).
package n5;

import androidx.core.view.AccessibilityDelegateCompat;

public class h_2 extends AccessibilityDelegateCompat {
    public h_2(Object adapter, int position, boolean header) {
    }
}
