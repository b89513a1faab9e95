/*
 * Keeps one data model at a time and picks it from each request's fundTabType: 1 uses
 * InnerFundTabModel and 2 uses OuterFundTabModel. Results come back through onDataReceived and are
 * handed to the view tagged 1 or 2 according to the current model.
 */
package com.evtanix.android.component.fenshitab.fund;

import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.android.component.fenshitab.fund.interfaces.IFundTabContract;
import com.evtanix.android.component.fenshitab.fund.request.InnerFundTabModel;
import com.evtanix.android.component.fenshitab.fund.request.OuterFundTabModel;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;

import java.util.List;

public class FundTabPresenter implements IFundTabContract.IFundTabPresenter {

    public IFundTabContract.IFundTabView view;
    public IFundTabContract.IFundTabModel model;

    public int businessType;

    public FundTabPresenter(IFundTabContract.IFundTabView view, int type) {
        this.view = view;
        this.businessType = type;
    }

    @Override
    public void setRequestParam(AbsRequestParam requestParam) {
        // The model is chosen before loading; a fundTabType other than 1 or 2 keeps whatever model
        // is current.
        switchModel(requestParam.fundTabType);
        model.loadData(requestParam);
    }

    /**
     * Only stops a pending inner request; the layout calls it when it goes to the background.
     */
    @Override
    public void requestData() {
        if (model instanceof InnerFundTabModel) {
            ((InnerFundTabModel) model).cancelRequest();
        }
    }


    public final void switchModel(int type) {
        if (type == 1) {
            if (!(model instanceof InnerFundTabModel)) {
                model = new InnerFundTabModel(this,businessType);
            }
        } else if (type == 2) {
            // The inner request is cancelled before the model is replaced, so its results do not
            // arrive after the switch to outer data.
            if (model instanceof InnerFundTabModel) {
                ((InnerFundTabModel) model).cancelRequest();
            }
            if (!(model instanceof OuterFundTabModel)) {
                model = new OuterFundTabModel(this, businessType);
            }
        }
    }

    @Override
    public void onDataReceived(List<? extends AbsFundTabFundBean> fundList) {
        // The result type comes from the class of the current model, not from the request that was
        // sent.
        int type = model instanceof InnerFundTabModel ? 1 : 2;
        view.refreshView(fundList, type);
    }

}
