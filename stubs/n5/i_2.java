// Stand-in for material's NavigationMenuPresenter.NavigationMenuHeaderItem.
package n5;

public class i_2 {
}
