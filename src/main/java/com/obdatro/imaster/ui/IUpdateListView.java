/*
 * Declares setDataList and addDataList, each taking a raw untyped List.
 */
package com.obdatro.imaster.ui;

import java.util.List;

public interface IUpdateListView {

    void setDataList(List dataList);

    void addDataList(List dataList);
}
