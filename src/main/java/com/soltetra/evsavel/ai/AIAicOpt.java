/*
 * Plain mutable holder for one capture request; setters store values as given, and no field is
 * checked against mode, so margins and the compare fields coexist whatever mode is set.
 */
package com.soltetra.evsavel.ai;

/**
 * Automatic picture capture request: mode 1 frames the face within the x/y margins, mode 2
 * compares against content with a score; vendor, picture type, interval and timeout.
 */
public class AIAicOpt {

    /**
     * Defaults to 0, which is neither of the modes the class comment names, so an unset mode stays
     * visible.
     */
    private int mode;
    private AICommonOpt.BRAC_AI_FIRM firm = AICommonOpt.BRAC_AI_FIRM.BRAC_AI_FIRM_SOLTETRA;
    private int type;
    /**
     * The margins are plain ints with no range check in this class.
     */
    private int xMargin;
    private int yMargin;
    /**
     * Null until set, unlike the text fields of the speech options, which start as empty strings.
     */
    private String content;
    private int compareScore;
    private int timeInterval;
    private int timeOut;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public AICommonOpt.BRAC_AI_FIRM getFirm() {
        return firm;
    }

    public void setFirm(AICommonOpt.BRAC_AI_FIRM firm) {
        this.firm = firm;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getxMargin() {
        return xMargin;
    }

    public void setxMargin(int xMargin) {
        this.xMargin = xMargin;
    }

    public int getyMargin() {
        return yMargin;
    }

    public void setyMargin(int yMargin) {
        this.yMargin = yMargin;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCompareScore() {
        return compareScore;
    }

    public void setCompareScore(int compareScore) {
        this.compareScore = compareScore;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public void setTimeInterval(int timeInterval) {
        this.timeInterval = timeInterval;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }
}
