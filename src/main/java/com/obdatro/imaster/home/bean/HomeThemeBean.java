package com.obdatro.imaster.home.bean;

/** A hot topic shown above the theme news: its plate id and name. */
public class HomeThemeBean {
    private String plate_id;
    private String name;

    public String getPlate_id() { return plate_id; }
    public void setPlate_id(String plate_id) { this.plate_id = plate_id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
