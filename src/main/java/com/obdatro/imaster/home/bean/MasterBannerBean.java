/*
 * A banner entry with an id and a picture URL, both public strings.
 */
package com.obdatro.imaster.home.bean;

/**
 * 通理大师banner Bean
 */
public class MasterBannerBean {
    public String id;
    public String pictureUrl;
}
