package com.evtanix.android.component.fenshitab.fund.interfaces;

import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;

import java.util.List;

/**
 * 基金板块/ETF 排行&资金流向 接口契约类
 */
public interface IFundTabContract {
    /**
     * The wildcard list accepts a list of any bean subtype; callers can read from it but add
     * nothing except null.
     */
    interface IFundTabView {
        /**
         * 刷新界面
         * @param fundBeans 集合数据
         * @param sortId 排序id
         */
        void refreshView(List<? extends AbsFundTabFundBean> fundBeans, int sortId);
    }

    interface IFundTabModel {
        /**
         * 加载数据
         * @param requestParam 请求数据
         */
        void loadData(AbsRequestParam requestParam);
    }

    /**
     * Ties the view and model together: setRequestParam supplies what requestData sends, and
     * onDataReceived takes the model's result.
     */
    interface IFundTabPresenter {
        /**
         * 获取数据
         */
        void requestData();

        /**
         * 设置请求所需要的数据
         * @param requestParam 请求数据
         */
        void setRequestParam(AbsRequestParam requestParam);

        /**
         * 接收数据
         * @param beans 集合数据
         */
        void onDataReceived(List<? extends AbsFundTabFundBean> beans);
    }
}
