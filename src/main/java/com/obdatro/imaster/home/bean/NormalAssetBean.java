/*
 * Asset summary for the ordinary home page: headline amounts as strings, an action button with its
 * target, and a list of asset rows.
 */
package com.obdatro.imaster.home.bean;

import java.util.ArrayList;

/**
 * @Description : 作为普通首页资产的bean
 */

public class NormalAssetBean {
    public String totalAmount;     //资产
    public String enableAmount;    //可用
    public String fetchAmount;     //可提
    public String opText;          //操作按钮
    public String opJumpUrl;       //操作按钮点击跳转
    public ArrayList<AssetListBean> assetList;

    /**
     * A non-static inner class, so constructing a row in code needs an enclosing NormalAssetBean
     * instance.
     */
    public class AssetListBean {
        public String assetName;
        public String assetValue;
        public String colorType;
        public String jumpUrl;
        public String content;
        public String contentJumpUrl;
        public String contentType;
    }
}
