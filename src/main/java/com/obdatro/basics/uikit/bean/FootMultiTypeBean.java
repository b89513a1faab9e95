/*
 * Holds one footer load state that can be replaced after construction; nothing here checks it for
 * null.
 */
package com.obdatro.basics.uikit.bean;

/**
 * 追加多型底部Item显示脚注的bean
 */
public class FootMultiTypeBean {

   FootMultiLoadState loadState;


    public FootMultiTypeBean(FootMultiLoadState loadState) {
        this.loadState = loadState;
    }

    public FootMultiLoadState getLoadState() {
        return loadState;
    }

    public void setLoadState(FootMultiLoadState loadState) {
        this.loadState = loadState;
    }
}
