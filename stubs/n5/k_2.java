// Stand-in for material's NavigationMenuPresenter.NavigationMenuSeparatorItem (top and bottom padding).
package n5;

public class k_2 {
    public final int a;
    public final int b;

    public k_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
