/*
 * Holds the recommended-articles answer; the articles sit two levels down, in data and then its
 * list, and both stay null unless set.
 */
package com.obdatro.imaster.home.bean;

import java.util.List;

/** Answer of the recommended-articles page query. */
public class HomeRecommedJson {

    private HomeRecommedItemBean data;

    public HomeRecommedItemBean getData() { return data; }
    public void setData(HomeRecommedItemBean data) { this.data = data; }

    /** One page of recommended articles. */
    public static class HomeRecommedItemBean {
        private List<HomeRecommendBean> list;

        public List<HomeRecommendBean> getList() { return list; }
        public void setList(List<HomeRecommendBean> list) { this.list = list; }
    }
}
