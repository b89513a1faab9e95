/*
 * Carries one news or announcement row between Android components inside a Parcel. The four fields
 * inherited from BasicInfoBean are written first, followed by the seven fields of this class. The
 * private Parcel constructor reads them back in the same order. Apart from the no-arg constructor,
 * only CREATOR builds instances.
 */
package com.jalvirex.aqf.info.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One news or announcement row of a stock: id, title, media (source), publish dates, update
 * time and, for the detail request, the content.
 */
public class InfoBean extends BasicInfoBean {

    private String id;
    private String title;
    private String media;
    private String publdate;
    private String infopubldate;
    private String updateTime;
    /**
     * Written to and read from the Parcel like every other field, even when it is null.
     */
    private String content;

    /**
     * Leaves this class's seven fields null, while the inherited ones keep the BasicInfoBean
     * defaults ("" for the strings, -999 for type).
     */
    public InfoBean() {
    }

    /**
     * Private, so Parcel reads go through CREATOR. The order must mirror writeToParcel exactly;
     * type is an int read between strings, so any mismatch misreads it and shifts every later
     * field.
     */
    private InfoBean(Parcel in) {
        name = in.readString();
        code = in.readString();
        market = in.readString();
        type = in.readInt();
        id = in.readString();
        title = in.readString();
        media = in.readString();
        publdate = in.readString();
        infopubldate = in.readString();
        updateTime = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The inherited name, code, market and type are written first; a subclass or a change here
        // must keep this order in step with the constructor above.
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(market);
        dest.writeInt(type);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(media);
        dest.writeString(publdate);
        dest.writeString(infopubldate);
        dest.writeString(updateTime);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the bean holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this up by name, so it must stay public, static, final and called CREATOR;
     * newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<InfoBean> CREATOR = new Parcelable.Creator<InfoBean>() {
        @Override
        public InfoBean createFromParcel(Parcel source) {
            return new InfoBean(source);
        }

        @Override
        public InfoBean[] newArray(int size) {
            return new InfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMedia() {
        return media;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public String getPubldate() {
        return publdate;
    }

    public void setPubldate(String publdate) {
        this.publdate = publdate;
    }

    public String getInfopubldate() {
        return infopubldate;
    }

    public void setInfopubldate(String infopubldate) {
        this.infopubldate = infopubldate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
