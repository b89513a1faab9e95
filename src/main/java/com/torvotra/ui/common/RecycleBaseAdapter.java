package com.torvotra.ui.common;

/**
 * The recycling list adapter under the common-ui name; all of it is in
 * {@link com.obdatro.imaster.ui.RecycleBaseAdapter}.
 */
public abstract class RecycleBaseAdapter<T> extends com.obdatro.imaster.ui.RecycleBaseAdapter<T>
        implements IUpdateListView {
}
