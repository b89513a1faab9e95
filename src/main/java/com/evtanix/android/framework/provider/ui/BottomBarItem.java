package com.evtanix.android.framework.provider.ui;

/**
 * One entry of a page's bottom bar: its title, the name of its icon and the id of the page node it
 * opens.
 */
public class BottomBarItem {

    private final String title;
    private final String pic;
    private final int id;

    public BottomBarItem(String title, String pic, int id) {
        this.title = title;
        this.pic = pic;
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    /** The icon's drawable name. */
    public String getPic() {
        return pic;
    }

    public int getId() {
        return id;
    }
}
