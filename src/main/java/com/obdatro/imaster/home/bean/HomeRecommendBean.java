package com.obdatro.imaster.home.bean;

/** One recommended article of the home page; typePic is its picture (shown when an http url). */
public class HomeRecommendBean {
    private String id;
    private String title;
    private String source;
    private String typePic;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getTypePic() { return typePic; }
    public void setTypePic(String typePic) { this.typePic = typePic; }
}
