// Stand-in for fragment's package-private FragmentManagerViewModel (the retained-fragment holder),
// constructed with stateAutomaticallySaved only.
package androidx.fragment.app;

import androidx.lifecycle.ViewModel;

public final class v0_2 extends ViewModel {
    public v0_2(boolean stateAutomaticallySaved) {
    }
}
