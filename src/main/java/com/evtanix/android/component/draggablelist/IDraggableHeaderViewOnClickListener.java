/*
 * Defines the callbacks of a draggable list header: request default-sorted data, or refresh the
 * data for an id and a data type.
 */
package com.evtanix.android.component.draggablelist;

public interface IDraggableHeaderViewOnClickListener {
    //请求默认排序列表数据
    void defaultRequest();
    //更新列表数据
    void dataSetChanged(int id, int dataType);
}
