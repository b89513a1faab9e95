/*
 * Relays hot list refreshes to a model it creates with itself as the callback, and passes received
 * entries to the view.
 */
package com.evtanix.hq.uicomponent.gegu.billboard.home;

import com.evtanix.hq.uicomponent.gegu.billboard.model.GeGuBillboardHotListEntity;

import java.util.List;
import java.util.Objects;

public class GeGuHotListPresenter {

    private final GeGuHotListStocksModel mGeGuHotListStocksModel;

    private IHotListView mHotListView;

    public GeGuHotListPresenter(IHotListView hotListView) {
        // A null view fails fast here; the model is built after the view is set, so a callback can
        // already reach it.
        this.mHotListView = Objects.requireNonNull(hotListView);
        mGeGuHotListStocksModel = new GeGuHotListStocksModel(this);
    }

    public void refreshHotListData() {
        mGeGuHotListStocksModel.requestHotList();
    }

    public void onHotListReceive(List<GeGuBillboardHotListEntity> entityList) {
        if (mHotListView != null) {
            mHotListView.showHotList(entityList);
        }
    }

    public interface IHotListView {
        void showHotList(List<GeGuBillboardHotListEntity> entityList);
    }
}
