/*
 * A single-field holder for the page shown to users who are not logged in.
 */
package com.obdatro.imaster.home.bean;

public class NoLoiginAssetBean {
    public String bannerUrl;//未登录用户h5地址

}
