/*
 * Pairs a row's on-screen position with the clip array index it shows, and compares two instances
 * by both values. ClipAdapter creates these and tags row views with them, and the edit listener
 * reads index to find the element to replace.
 */
package app.clipboard;

public final class ItemId {
    public final int index;
    public final int position;

    /**
     * The arguments come in the order position, then index; ClipAdapter passes (position,
     * lastIndex - position).
     */
    public ItemId(int position, int index) {
        this.position = position;
        this.index = index;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemId)) {
            return false;
        }
        ItemId itemId = (ItemId) obj;
        if (this.position != itemId.position) {
            return false;
        }
        return this.index == itemId.index;
    }

    @Override
    public final int hashCode() {
        // For position 2 and index 0 this gives 0 + 2 * 31 = 62.
        return Integer.hashCode(this.index) + (Integer.hashCode(this.position) * 31);
    }

    @Override
    public final String toString() {
        return "ItemID(position=" + this.position + ", index=" + this.index + ")";
    }
}
