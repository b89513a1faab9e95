package com.evtanix.android.component.fenshitab.interfaces;

/**
 * Told when the outer scroll view enters or leaves top-view mode, or scrolls past its edge.
 */
public interface ITopViewModeListener {

    void notifyTopViewMode(boolean enterTopViewMode);

    void notifyParentOverScroll(boolean isOverScroll);
}
