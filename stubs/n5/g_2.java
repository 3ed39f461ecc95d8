// Stand-in for material's NavigationMenuPresenter Subheader/Separator/HeaderViewHolder (merged).
package n5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class g_2 extends o_2 {
    public g_2(int kind, LayoutInflater inflater, ViewGroup parent) {
        super(new TextView(parent.getContext()));
    }

    public g_2(View header) {
        super(header);
    }
}
