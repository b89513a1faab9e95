package com.jalvirex.aqf.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A topic (theme plate) of the news side: search hits, hot/my topic lists and the topic
 * management grid. isFocus is 1 when the user follows it.
 */
public class SearchTopicBean {

    private String id;
    @SerializedName("plate_id")
    private String plateId;
    private String name;
    private String url;
    private String type;
    private String sharetitle;
    private String sharecontent;
    private String shareiconurl;
    private int isFocus;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    /** The plate id; topics that come without one are keyed by their id. */
    public String getPlateId() { return plateId != null ? plateId : id; }
    public void setPlateId(String plateId) { this.plateId = plateId; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getSharetitle() { return sharetitle; }
    public void setSharetitle(String sharetitle) { this.sharetitle = sharetitle; }
    public String getSharecontent() { return sharecontent; }
    public void setSharecontent(String sharecontent) { this.sharecontent = sharecontent; }
    public String getShareiconurl() { return shareiconurl; }
    public void setShareiconurl(String shareiconurl) { this.shareiconurl = shareiconurl; }

    public boolean isFocus() { return isFocus == 1; }
    public int getIsFocus() { return isFocus; }

    /** A topic that comes with a share title opens as a page that can be shared. */
    public boolean needShare() { return sharetitle != null && !sharetitle.isEmpty(); }
    public void setIsFocus(int isFocus) { this.isFocus = isFocus; }
}
