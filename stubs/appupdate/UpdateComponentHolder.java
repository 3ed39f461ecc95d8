// Stand-in for Play In-App Update's component holder.
package appupdate;

public final class UpdateComponentHolder {
    public static androidx.appcompat.widget.e4_2 component;
}
