// Stand-in for material's NavigationMenuPresenter.ViewHolder.
package n5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class o_2 extends RecyclerView.ViewHolder {
    public o_2(View itemView) {
        super(itemView);
    }
}
