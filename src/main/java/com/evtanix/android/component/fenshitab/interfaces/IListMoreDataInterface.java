package com.evtanix.android.component.fenshitab.interfaces;

/**
 * A list content that can say whether more rows can be loaded.
 */
public interface IListMoreDataInterface {

    boolean isHasMoreData();
}
