/*
 * Factory callback that creates a typed view holder for a parent.
 */
package com.obdatro.basics.uikit.adapter;

import android.view.ViewGroup;

public interface ViewHolderCreateHelper<B,T extends BaseViewHolder<B>> {
    T createViewHolder(ViewGroup parent);
}
