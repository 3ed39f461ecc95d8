// Stand-in for material's NavigationMenuPresenter.NavigationMenuTextItem (menu item, needs-empty-icon flag).
package n5;

import androidx.appcompat.view.menu.MenuItemImpl;

public class l_2 {
    public final MenuItemImpl a;
    public boolean b;

    public l_2(MenuItemImpl a) {
        this.a = a;
    }
}
