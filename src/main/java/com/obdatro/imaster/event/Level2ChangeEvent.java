/*
 * Reports a level2 status transition, carrying both the previous and the new status strings, which
 * cannot change after construction.
 */
package com.obdatro.imaster.event;

/**
 * level2的状态变化
 */
public class Level2ChangeEvent  {

    private String curStatus;
    private String oldStatus;
    public Level2ChangeEvent(String oldStatus,String curStatus){
        this.oldStatus=oldStatus;
        this.curStatus=curStatus;
    }

    public String getCurStatus() {
        return curStatus;
    }

    public String getOldStatus() {
        return oldStatus;
    }
}
