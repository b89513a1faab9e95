/*
 * Holds one private id string, set by the constructor and replaceable later through the setter;
 * neither path checks for null or empty input.
 */
package com.avoscloud.leanchatlib.event;

/**
 * 修改委托状态
 */
public class ChangeCommisionEvent {

    private String commisionId;

    public ChangeCommisionEvent(String commisionId) {
        this.commisionId = commisionId;
    }

    public String getCommisionId() {
        return commisionId;
    }

    public void setCommisionId(String commisionId) {
        this.commisionId = commisionId;
    }
}
