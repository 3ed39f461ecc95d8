// Stand-in for material's NavigationMenuPresenter.NormalViewHolder.
package n5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.internal.NavigationMenuItemView;

public class n_2 extends o_2 {
    public n_2(LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener) {
        super(new NavigationMenuItemView(parent.getContext()));
        itemView.setOnClickListener(listener);
    }
}
