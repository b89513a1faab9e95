/*
 * Gson wrapper whose only content is the "plates" array, each entry read as a StrongPlateBean; the
 * list stays null when the key is absent.
 */
package com.obdatro.imaster.shortline.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MightTopicListBean implements Serializable {

    private static final long serialVersionUID = 5470477462749856774L;
    @SerializedName("plates")
    private List<StrongPlateBean> plates;

    public List<StrongPlateBean> getPlates() {
        return plates;
    }

    public void setPlates(List<StrongPlateBean> plates) {
        this.plates = plates;
    }

}
