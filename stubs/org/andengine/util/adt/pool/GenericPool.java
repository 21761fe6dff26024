// Stand-in for AndEngine (GLES2-AnchorCenter branch); it draws nothing.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

/** Hands back a recycled item, or allocates one when none is kept. */
public abstract class GenericPool<T> {
    private final ArrayList<T> mAvailableItems;

    public GenericPool(final int pInitialSize) {
        this.mAvailableItems = new ArrayList<T>(pInitialSize);
    }

    protected abstract T onAllocatePoolItem();

    public synchronized T obtainPoolItem() {
        if (this.mAvailableItems.isEmpty()) {
            return this.onAllocatePoolItem();
        }
        return this.mAvailableItems.remove(this.mAvailableItems.size() - 1);
    }

    public synchronized void recyclePoolItem(final T pItem) {
        this.mAvailableItems.add(pItem);
    }
}
