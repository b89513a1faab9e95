/*
 * Mutable holder of one tech indicator's settings as read from the curve config, plus the lines
 * that belong to it. Every field except the line list is a plain value with a getter and setter
 * pair.
 */
package com.evtanix.android.component.curve;

import java.util.ArrayList;
import java.util.List;

/**
 * 技术指标: one tech indicator of the curve config (a &lt;tech&gt; element) with its lines.
 */
public class CurveTech {

    private int relativeId;
    private int techid;
    private String techName;
    private int techdatafrom;
    private int dec;
    /**
     * Defaults to 1, not 0, until setDiv is called.
     */
    private int div = 1;
    private int scaletype;
    private int scalecount;
    /**
     * Starts at -1 until setHiddenindex is called.
     */
    private int hiddenindex = -1;
    private boolean hide;
    /**
     * Created empty and never replaced, so each CurveTech owns exactly one list for its whole
     * life.
     */
    private final List<TechLine> lines = new ArrayList<>();

    public int getRelativeId() {
        return relativeId;
    }

    public void setRelativeId(int relativeId) {
        this.relativeId = relativeId;
    }

    public int getTechid() {
        return techid;
    }

    public void setTechid(int techid) {
        this.techid = techid;
    }

    public String getTechName() {
        return techName;
    }

    public void setTechName(String techName) {
        this.techName = techName;
    }

    public int getTechdatafrom() {
        return techdatafrom;
    }

    public void setTechdatafrom(int techdatafrom) {
        this.techdatafrom = techdatafrom;
    }

    public int getDec() {
        return dec;
    }

    public void setDec(int dec) {
        this.dec = dec;
    }

    public int getDiv() {
        return div;
    }

    public void setDiv(int div) {
        this.div = div;
    }

    public int getScaletype() {
        return scaletype;
    }

    public void setScaletype(int scaletype) {
        this.scaletype = scaletype;
    }

    public int getScalecount() {
        return scalecount;
    }

    public void setScalecount(int scalecount) {
        this.scalecount = scalecount;
    }

    public int getHiddenindex() {
        return hiddenindex;
    }

    public void setHiddenindex(int hiddenindex) {
        this.hiddenindex = hiddenindex;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    /**
     * This hands out the live list rather than a copy, so callers add lines through it and every
     * holder sees the change.
     */
    public List<TechLine> getLines() {
        return lines;
    }
}
