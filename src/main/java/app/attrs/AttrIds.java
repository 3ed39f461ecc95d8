/*
 * Holds one shared static array of integer attribute identifiers.
 */
package app.attrs;

public abstract class AttrIds {
    public static final int[] themeAttrs = {16843071, 16843072, 2130968732, 2130968733, 2130968734, 2130968736, 2130968737, 2130968738, 2130968883, 2130968884, 2130968886, 2130968887, 2130968889};
}
