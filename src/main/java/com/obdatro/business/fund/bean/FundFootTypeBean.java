/*
 * Extends FootMultiTypeBean with a noData flag, and resetInit puts both back to their starting
 * state.
 */
package com.obdatro.business.fund.bean;

import com.obdatro.basics.uikit.bean.FootMultiLoadState;
import com.obdatro.basics.uikit.bean.FootMultiTypeBean;

public class FundFootTypeBean extends FootMultiTypeBean {
    //当前列表是否有数据
    private boolean noData;

    public FundFootTypeBean(FootMultiLoadState initState) {
        super(initState);
    }

    /**
     * 重新初始化底部状态
     */
    public void resetInit(){
        // Clears noData before setting the load state to LOAD_ING, so a reused footer starts over
        // as loading.
        this.noData = false;
        setLoadState(FootMultiLoadState.LOAD_ING);
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
    }
}
