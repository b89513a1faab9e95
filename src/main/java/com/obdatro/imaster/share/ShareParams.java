/*
 * Holds one share request: title, text, link, an icon as resource id or URL, and a callback.
 */
package com.obdatro.imaster.share;

public class ShareParams {
    public String shareTitle;
    public String shareContent;
    public String downUrl;
    public int shareIcon;
    public String shareIconUrl;
    public ShareCallback shareCallback;
}
