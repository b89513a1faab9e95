package com.avoscloud.leanchatlib.event;

/** Opens a web page from a chat message in a new page. */
public class NewWebMessageEvent {
    public String url;
    public String title;
    /** Whether the page needs a login first (the message's "loginrequire"). */
    public int loginType;

    public NewWebMessageEvent(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }
}
