/*
 * Wrapper whose single list field holds image banners; the list stays null unless set.
 */
package com.obdatro.imaster.home.bean;

import java.util.List;

public class HomeBannerListJson {

    private List<ImageBannerBean> list;

    public List<ImageBannerBean> getList() {
        return list;
    }

    public void setList(List<ImageBannerBean> list) {
        this.list = list;
    }
}
