package com.evtanix.hq.uicomponent.bankuai.sector;

import com.evtanix.hq.uicomponent.hangqing.HQDataModel;

/**
 * Splits the sector list into a presenter that requests and sorts data, and a view that supplies
 * the page, frame and ctrl ids.
 */
public interface ISectorTypeContract {
    interface ISectorTypePresenter{

        /**
         * 初始化请求客户端
         */
        void initClient();

        /**
         * 点击头部事件后需处理的
         */
        void onTopClick();

        /**
         * 切到后台
         */
        void onBackground();

        /**
         * 切到前台
         */
        void onForeground();

        /**
         * 切换排序的header以后需要调用的,同header中调用
         * @param sortId 排序的id
         * @param sortOrder 排序的顺序
         */
        void onHeaderClick(int sortId , int sortOrder);
    }

    /**
     * refreshList receives the sort id along with the model so each row can show the column that
     * matches the current sort.
     */
    interface ISectorTypeView{

        /**
         * 获取frameId
         * @return frameId
         */
        int getFrameId();

        /**
         * 获取pageId
         * @return pageId
         */
        int getPageId();

        /**
         * 获取ctrlId
         * @return ctrlId
         */
        int getCtrlId();

        /**
         * 刷新数据
         * @param model 数据源
         * @param valueId 排序的id
         */
        void refreshList(HQDataModel model, int valueId);

    }
}
