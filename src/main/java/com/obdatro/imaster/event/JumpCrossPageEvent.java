/*
 * Carries a navigation target for the bottom navigation bar as up to four nested indexes, set by
 * whichever constructor is used and read back through getters. Indexes that a constructor does not
 * take stay at the int default of zero.
 */
package com.obdatro.imaster.event;

/**
 * 为底部导航栏跳转页面准备
 */

public class JumpCrossPageEvent {
    /**
     * Top-level values 0 through 4, meant for firstIndex.
     */
    public static final int HOME = 0;
    public static final int QUOTATION = 1;
    public static final int TRADE = 2;
    public static final int FUND = 3;
    public static final int MINE = 4;
    /**
     * Deeper levels follow firstIndex; for example new JumpCrossPageEvent(TRADE, 1) leaves
     * thridIndex and fouthIndex at 0.
     */
    int firstIndex;
    int secondIndex;
    int thridIndex;
    int fouthIndex;

    public JumpCrossPageEvent(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public JumpCrossPageEvent(int firstIndex, int secondIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
    }

    public JumpCrossPageEvent(int firstIndex, int secondIndex, int thridIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thridIndex = thridIndex;
    }

    public JumpCrossPageEvent(int firstIndex, int secondIndex, int thridIndex, int fouthIndex) {
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.thridIndex = thridIndex;
        this.fouthIndex = fouthIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getFouthIndex() {
        return fouthIndex;
    }

    public int getSecondIndex() {
        return secondIndex;
    }

    public int getThridIndex() {
        return thridIndex;
    }
}
