package com.torvotra.ui.common;

import java.util.List;

@SuppressWarnings({ "unchecked", "rawtypes" })
public interface IUpdateListView {
    /**
     * 增加或修改一个数据
     *
     * @param dataList 待添加的数据列表
     */
    public void addDataList(List dataList);

    /**
     * 清空原来的列表，赋值新的列表
     *
     * @param dataList 待添加的数据列表
     */
    public void setDataList(List dataList);
}
