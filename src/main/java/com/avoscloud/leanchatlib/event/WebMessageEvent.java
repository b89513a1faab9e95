package com.avoscloud.leanchatlib.event;

/** Opens a web page from a chat message. */
public class WebMessageEvent {
    public String url;
    public String title;
    /** Whether the page needs a login first (the message's "loginrequire"). */
    public int loginType;

    public WebMessageEvent(String url, String title) {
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
