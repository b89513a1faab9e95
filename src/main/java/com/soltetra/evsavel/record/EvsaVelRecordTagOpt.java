package com.soltetra.evsavel.record;

/** A tag the app adds to the running recording: kind, title, content and free user data. */
public class EvsaVelRecordTagOpt {

    private int type;
    private String title;
    private String content;
    private String userData = "{}";

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }
}
