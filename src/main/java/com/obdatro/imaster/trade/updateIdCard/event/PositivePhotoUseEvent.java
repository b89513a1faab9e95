package com.obdatro.imaster.trade.updateIdCard.event;

import com.obdatro.imaster.trade.updateIdCard.beans.IDCardInfoBean;

/** The photo of the ID card's front side was accepted, with what was read from it and its file. */
public class PositivePhotoUseEvent {
    private final IDCardInfoBean data;
    private final String filePath;

    public PositivePhotoUseEvent(IDCardInfoBean data, String filePath) {
        this.data = data;
        this.filePath = filePath;
    }

    public IDCardInfoBean getData() {
        return data;
    }

    public String getFilePath() {
        return filePath;
    }
}
