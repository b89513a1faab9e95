package com.evtanix.android.component.pankou.bankuai;

import android.util.SparseArray;

import com.evtanix.android.component.expandableview.PanKouExpandableViewModel;
import com.evtanix.app.event.struct.EQBasicStockInfo;

import java.util.List;

/**
 * MVP 的契约类，P层对应{@link Presenter}，V层对应{@link View2}
 */
public class PanKouBanKuaiContract {

    /**
     * The view is attached in onFinishInflate and detached in onRemove; cancelRequest takes the
     * same frame id used for requestData.
     */
    public interface Presenter {
        /**
         * 请求数据
         *
         * @param stockInfo  股票信息
         * @param frameId
         * @param requestSelf
         */
        void requestData(EQBasicStockInfo stockInfo, int frameId,boolean requestSelf);

        void cancelRequest(int curPageId);

        void detachView();

        void attachView(View2 component);
    }

    /**
     * The presenter posts these calls through GlobalHandler and skips them while no view is
     * attached.
     */
    public interface View2 {
        /**
         * 空数据展示
         */
        void showEmptyView();

        /**
         * 数据展示；用于，分别展示行业、概念、地域、其他模块
         *
         * @param models map 数据模型，所有的分类都有
         * @param data   具体的板块数据，其中存放在 map 中的某一项
         * @param key    上述分类“行业、概念、地域、其他”的索引
         */
        void showBanKuai(SparseArray<List<PanKouExpandableViewModel>> models, List<PanKouExpandableViewModel> data, int key);
    }
}
