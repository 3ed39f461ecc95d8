// Stand-in for Play In-App Update's component under its shrunk name (g = the manager's provider).
package androidx.appcompat.widget;

import appupdate.UpdateManager;
import modules.ContextModule;
import servicecore.Provider;

public class e4_2 {
    public final Object g;

    public e4_2(ContextModule module) {
        UpdateManager manager = new UpdateManager(module.context);
        g = (Provider) () -> manager;
    }
}
