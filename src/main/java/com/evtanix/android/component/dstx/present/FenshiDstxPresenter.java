/*
 * Presenter that joins an IFenshiDstxComponent view with a FenshiDstxModel it creates, passing
 * itself so the model can call back. Each call is forwarded as is: the show toggle and the model's
 * display texts and data list go to the component, while stock changes, release and cache saving
 * go to the model.
 */
package com.evtanix.android.component.dstx.present;

import com.evtanix.android.component.dstx.data.FenshiDstxModel;
import com.evtanix.android.component.dstx.interfaces.IFenshiDstxComponent;
import com.evtanix.android.component.dstx.interfaces.IFenshiDstxModel;
import com.evtanix.android.component.dstx.interfaces.IFenshiDstxPresenter;
import com.evtanix.app.event.struct.EQBasicStockInfo;

public class FenshiDstxPresenter implements IFenshiDstxPresenter {

    public IFenshiDstxComponent component;
    public IFenshiDstxModel model;

    public FenshiDstxPresenter(IFenshiDstxComponent component) {
        this.component = component;
        this.model = new FenshiDstxModel(this);
    }

    @Override
    public void onDestroy() {
        component.setScrollContent(model.getDisplayTexts());
        component.setDialogContent(model.getDataList());
    }

    @Override
    public void onResume() {
        model.release();
    }

    @Override
    public void showDstx(boolean isNeedShow) {
        component.showDstx(isNeedShow);
    }

    @Override
    public void onStockChanged(EQBasicStockInfo stock) {
        model.onStockChanged(stock);
    }

    @Override
    public void refresh() {
        model.saveCache();
    }
}
