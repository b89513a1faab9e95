/*
 * Drives InnerFundTabModel.handleResponse directly, with a stub presenter that only records each
 * bean list passed to onDataReceived. The model's last request is marked as using placeholders.
 * The reply claims two rows in total from row 0 but carries no beans. The test expects exactly one
 * delivery holding two SectorInnerFundBean.DEFAULT_INSTANCE entries.
 */
package com.evtanix.android.component.fenshitab.fund.request;

import static org.junit.Assert.assertEquals;

import com.evtanix.android.component.fenshitab.fund.data.AbsRequestParam;
import com.evtanix.android.component.fenshitab.fund.interfaces.IFundTabContract;
import com.evtanix.android.component.fenshitab.fund.request.sector.AbsFundTabFundBean;
import com.evtanix.android.component.fenshitab.fund.request.sector.SectorInnerFundBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InnerFundTabModelTest {

    /**
     * The ten-second timeout makes a handler that loops or blocks fail instead of hanging the run.
     */
    @Test(timeout = 10000)
    public void emptyPageWithPlaceholdersGivesOnlyPlaceholders() {
        List<List<? extends AbsFundTabFundBean>> received = new ArrayList<>();
        InnerFundTabModel model = new InnerFundTabModel(new IFundTabContract.IFundTabPresenter() {
            @Override
            public void requestData() {
            }

            @Override
            public void setRequestParam(AbsRequestParam requestParam) {
            }

            @Override
            public void onDataReceived(List<? extends AbsFundTabFundBean> beans) {
                received.add(beans);
            }
        }, 1);
        // Of the request's settings, only usesPlaceholders is set by the test; the constructor
        // arguments are zeros, null and empty values.
        model.lastRequestParam = new InnerFundRequestParam(0, 0, 1, null, 0, new int[0], "");
        model.lastRequestParam.usesPlaceholders = true;
        BaseInnerFundResponse<SectorInnerFundBean> response = new BaseInnerFundResponse<>();
        // Total size 2 with start row 0 and an empty bean list means both rows are missing from
        // the reply.
        response.setTotalSize(2);
        response.setStartRow(0);
        response.setFundBeanList(new ArrayList<>());

        model.handleResponse(response);

        // List equality goes element by element, so it checks the single delivery and each of its
        // two placeholder entries.
        assertEquals(Arrays.asList(Arrays.asList(SectorInnerFundBean.DEFAULT_INSTANCE, SectorInnerFundBean.DEFAULT_INSTANCE)), received);
    }
}
