package com.obdatro.basics.uikit.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registry of view types for MultiTypeAdapter: each item class gets a view type (its
 * registration order) and the helper that creates its view holder.
 */
public class ViewHolderBinderPool {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ViewHolderCreateHelper<?, ?>> helpers = new ArrayList<>();

    /** Registers (or replaces) the helper for items of clazz; returns this pool for chaining. */
    public <B> ViewHolderBinderPool addViewHolderCreateHelper(Class<? extends B> clazz,
                                                             ViewHolderCreateHelper<B, ? extends BaseViewHolder<B>> helper) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            helpers.set(index, helper);
        } else {
            classes.add(clazz);
            helpers.add(helper);
        }
        return this;
    }

    /** The view type of items of clazz; a subclass falls back to a registered superclass. */
    public int getViewType(Class<?> clazz) {
        int index = classes.indexOf(clazz);
        if (index >= 0) {
            return index;
        }
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isAssignableFrom(clazz)) {
                return i;
            }
        }
        throw new IllegalStateException("No view holder registered for " + clazz.getName());
    }

    public ViewHolderCreateHelper<?, ?> getViewHolderCreateHelper(int viewType) {
        return helpers.get(viewType);
    }
}
