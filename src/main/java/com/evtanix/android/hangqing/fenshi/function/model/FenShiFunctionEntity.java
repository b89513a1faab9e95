/*
 * Holds one entry of a function list as a plain mutable record: an item id, a drawable resource id
 * and label text, plus an optional web id, a position, a market list, a needMarket int and an
 * enabled flag. Every field is public and also has a getter and setter, and neither constructor
 * sets position, marketList, needMarket or enabled.
 */
package com.evtanix.android.hangqing.fenshi.function.model;

import java.util.List;

public class FenShiFunctionEntity {
    public int drawableId;
    public String text;
    public int itemId;
    public String webId;
    public int position;
    public List<String> marketList;
    public int needMarket;
    /**
     * Starts true and no constructor changes it, so an entry counts as enabled until
     * setEnabled(false) is called.
     */
    public boolean enabled = true;

    /**
     * Leaves webId null; the four-argument form is the one that sets it.
     */
    public FenShiFunctionEntity(int itemId, int drawableId, String text) {
        this.itemId = itemId;
        this.drawableId = drawableId;
        this.text = text;
    }

    public FenShiFunctionEntity(int itemId, int drawableId, String text, String webId) {
        this.itemId = itemId;
        this.drawableId = drawableId;
        this.text = text;
        this.webId = webId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setMarketList(List<String> marketList) {
        this.marketList = marketList;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setWebId(String webId) {
        this.webId = webId;
    }

    public int getNeedMarket() {
        return needMarket;
    }

    public void setNeedMarket(int needMarket) {
        this.needMarket = needMarket;
    }

    public List<String> getMarketList() {
        return marketList;
    }

    public String getText() {
        return text;
    }

    public String getWebId() {
        return webId;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
