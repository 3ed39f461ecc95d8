// Stand-in for material's NavigationMenuPresenter state that its menu adapter reads
// (com.google.android.material.internal.NavigationMenuPresenter, private fields under shrunk names).
package n5;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.MenuBuilder;

public class p_2 {
    public LinearLayout f;
    public MenuBuilder g;
    public LayoutInflater j;
    public int k;
    public ColorStateList l;
    public int m;
    public boolean n;
    public ColorStateList o;
    public ColorStateList p;
    public Drawable q;
    public Drawable r;
    public int s;
    public int t;
    public int u;
    public int v;
    public int w;
    public int x;
    public int y;
    public int z;
    public boolean A;
    public int C;
    public int E;
    public View.OnClickListener G;
}
