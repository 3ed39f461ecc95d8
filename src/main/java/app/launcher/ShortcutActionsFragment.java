/*
 * Shows the same action-list layout as AppActionsFragment, but its SystemActionAdapter gets 1 as
 * the second argument instead of 0. The RecyclerView is set up in onViewCreated, after the layout
 * has been inflated, and viewCache is cleared when the view is torn down.
 */
package app.launcher;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nordalin.android.systemmoncon.R;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ShortcutActionsFragment extends Fragment {
    public final LinkedHashMap viewCache = new LinkedHashMap();
    public final boolean singleSelect;

    /**
     * This is the constructor used when the framework restores the fragment, so a restored
     * instance has singleSelect false.
     */
    public ShortcutActionsFragment() {
        this(false);
    }

    public ShortcutActionsFragment(boolean singleSelect2) {
        super(R.layout.systemmonitor_system_action_actions_apps_fragment);
        this.singleSelect = singleSelect2;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setVerticalFadingEdgeEnabled(true);
        recyclerView.setVerticalScrollBarEnabled(true);
        // The RecyclerView's size is not declared fixed, so it may change with the adapter's
        // contents and layout is recomputed when that happens.
        recyclerView.setHasFixedSize(false);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new SystemActionAdapter(this.singleSelect, 1));
    }
}
