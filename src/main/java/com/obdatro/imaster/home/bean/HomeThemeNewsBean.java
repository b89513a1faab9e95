/*
 * Data holder for one theme news entry, plain getters and setters over its fields, with the topic
 * plate's details nested in a PlateInfo object under plate_info.
 */
package com.obdatro.imaster.home.bean;

/**
 * One theme (topic) news entry of the home page, with the topic plate it belongs to: the plate's
 * name, its change (uod) and riseFlag (1 up, 0 down).
 */
public class HomeThemeNewsBean {
    private String id;
    private String title;
    private String brief;
    private String source;
    private String ctime;
    private String modified_time;
    /** Shown with all lines instead of clipped. */
    private boolean expand;
    /**
     * Null unless set, so code reading the plate's name, change or flag needs a null check first.
     */
    private PlateInfo plate_info;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getBrief() { return brief; }
    public void setBrief(String brief) { this.brief = brief; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
    public String getCtime() { return ctime; }
    public void setCtime(String ctime) { this.ctime = ctime; }
    public String getModified_time() { return modified_time; }
    public void setModified_time(String modified_time) { this.modified_time = modified_time; }
    public boolean isExpand() { return expand; }
    public void setExpand(boolean expand) { this.expand = expand; }
    public PlateInfo getPlate_info() { return plate_info; }
    public void setPlate_info(PlateInfo plate_info) { this.plate_info = plate_info; }

    /**
     * Static nested, so it can be built without an outer entry.
     */
    public static class PlateInfo {
        private String plate_id;
        private String name;
        /**
         * Stored as a String, not a number.
         */
        private String uod;
        /**
         * An int defaults to 0, so an entry whose flag was never set reads as down.
         */
        private int riseFlag;

        public String getPlate_id() { return plate_id; }
        public void setPlate_id(String plate_id) { this.plate_id = plate_id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getUod() { return uod; }
        public void setUod(String uod) { this.uod = uod; }
        public int getRiseFlag() { return riseFlag; }
        public void setRiseFlag(int riseFlag) { this.riseFlag = riseFlag; }
    }
}
