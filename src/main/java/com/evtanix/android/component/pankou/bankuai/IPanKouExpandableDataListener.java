package com.evtanix.android.component.pankou.bankuai;

import com.evtanix.android.component.expandableview.PanKouExpandableViewModel;

import java.util.List;

/**
 * 业务层数据回调接口
 */
public interface IPanKouExpandableDataListener {

    /**
     * 设置展开状态的ExpandableView的标题
     *
     * @param title 展开状态的标题
     */
    void setExpandedViewTitle(String title);


    /**
     * 设置数据
     *
     * @param viewList 可收缩面板中的模型数据
     */
    void dataArrived(List<PanKouExpandableViewModel> viewList);

    /**
     * 无数据的操作
     */
    void noData();
}
