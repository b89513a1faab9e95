/*
 * itemType is set before initialize runs, so subclasses can read it there, but their own field
 * initializers have not yet run at that point.
 */
package unnamed;

import android.content.Context;

public abstract class ContextBoundItem {

    public int itemType;

    public ContextBoundItem(Context context, int initType) {
        this.itemType = initType;
        initialize(context, initType);
    }

    public abstract void initialize(Context context, int initType);

    public int getItemType() {
        return this.itemType;
    }
}
