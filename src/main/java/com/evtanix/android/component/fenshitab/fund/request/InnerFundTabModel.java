/*
 * Drives table fund requests for one presenter. loadData cancels any running client, builds a new
 * HQIndexFundNetWorkClient from the request param and sends the request. The returned HQDataModel
 * is turned into a BaseInnerFundResponse by the factory for businessType and passed to
 * handleResponse on the GlobalHandler. handleResponse then passes the list through, or pads it
 * with default beans up to the total size. lastRequestParam and networkClient are replaced on
 * every loadData.
 */
package com.evtanix.android.component.fenshitab.fund.request;

import android.util.Log;

import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.android.component.fenshitab.fund.interfaces.IFundTabContract;
import com.evtanix.android.component.fenshitab.fund.request.index.IndexInnerFundBean;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;
import com.evtanix.android.component.fenshitab.fund.request.sector.SectorInnerFundBean;
import com.evtanix.lib.utils.GlobalHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 内网数据请求流转
 */
public class InnerFundTabModel implements IFundTabContract.IFundTabModel {

    public static final String TAG = "InnerFundModel";
    public HQIndexFundNetWorkClient networkClient;

    public IFundTabContract.IFundTabPresenter presenter;

    public BaseInnerFundResponse response;

    public InnerFundRequestParam lastRequestParam;

    public int businessType;


    public InnerFundTabModel(IFundTabContract.IFundTabPresenter presenter,int businessType) {
        this.presenter = presenter;
        this.businessType = businessType;
    }

    @Override
    public void loadData(AbsRequestParam absRequestParam) {
        if (!(absRequestParam instanceof InnerFundRequestParam)) {
            throw new IllegalArgumentException("SectorInnerFundModel requestData param must be InnerRequestParam");
        }
        InnerFundRequestParam requestParam = (InnerFundRequestParam) absRequestParam;
        lastRequestParam = requestParam;
        // The previous client is cancelled before it is replaced, because only the newest client
        // is kept and can be cancelled later.
        if (networkClient != null) {
            networkClient.cancelRequest();
        }
        networkClient = new HQIndexFundNetWorkClient(requestParam.frameId, requestParam.ids);
        networkClient.setCallBackListener(dataModel -> {
            try {
                // A NullPointerException while transforming the model is reported to the presenter
                // as a null list instead of propagating.
                BaseInnerFundResponse baseInnerFundResponse = InnerFundResponseFactory.INSTANCE.getResponseByType(businessType).transformHQModel(dataModel);
                GlobalHandler.post(() -> handleResponse(baseInnerFundResponse));
            } catch (NullPointerException exp) {
                Log.e(TAG, "transformHQModel exception,e={}", exp);
                GlobalHandler.post(() -> presenter.onDataReceived((List)null));
            }
        });
        networkClient.sendRequest(requestParam.requestText, requestParam.requestNow);
    }

    public void cancelRequest() {
        if (networkClient != null) {
            networkClient.cancelRequest();
        }
    }

    public final void handleResponse(BaseInnerFundResponse innerFundResponse) {
        if (lastRequestParam == null) {
            Log.i(TAG, "handleInnerFundResponse: lastRequestParam == null,don't handler response");
            presenter.onDataReceived((List) null);
            return;
        }
        // Without placeholders, or when the reply has no list, the list goes to the presenter
        // unchanged, even if it is null.
        if (!lastRequestParam.usesPlaceholders || innerFundResponse.getFundBeanList() == null) {
            presenter.onDataReceived(innerFundResponse.getFundBeanList());
            return;
        }

        // 按总条数用默认项占位，只在startRow处放入实际返回的数据
        if (businessType == 1) {
            // Pads to getTotalSize() entries, placing the real list at getStartRow(). With total
            // 5, start 2 and 2 beans: i=0 and i=1 add defaults, i=2 adds both beans and moves i to
            // 3, and i=4 adds a default, giving 5 entries. An empty list leaves every slot as a
            // default, and a startRow at or beyond the total never inserts the beans.
            List<AbsFundTabFundBean> temp = new ArrayList<>(innerFundResponse.getTotalSize());
            for (int i = 0; i < innerFundResponse.getTotalSize(); i++) {
                if (i == innerFundResponse.getStartRow() && !innerFundResponse.getFundBeanList().isEmpty()) {
                    temp.addAll(innerFundResponse.getFundBeanList());
                    i = i + innerFundResponse.getFundBeanList().size() - 1;
                } else {
                    temp.add(SectorInnerFundBean.DEFAULT_INSTANCE);
                }
            }
            presenter.onDataReceived(temp);
        } else if (businessType == 2) {
            // Same padding as the branch above, but with index default beans. A businessType other
            // than 1 or 2 matches neither branch, so the presenter gets no call.
            List<AbsFundTabFundBean> temp = new ArrayList<>(innerFundResponse.getTotalSize());
            for (int i = 0; i < innerFundResponse.getTotalSize(); i++) {
                if (i == innerFundResponse.getStartRow() && !innerFundResponse.getFundBeanList().isEmpty()) {
                    temp.addAll(innerFundResponse.getFundBeanList());
                    i = i + innerFundResponse.getFundBeanList().size() - 1;
                } else {
                    temp.add(IndexInnerFundBean.DEFAULT_INSTANCE);
                }
            }
            presenter.onDataReceived(temp);
        }

    }

}
