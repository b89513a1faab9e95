/*
 * Each constant fixes a numeric server function id and a string name at construction; both are
 * final and only read through getters.
 */
package com.obdatro.imaster.business.switch_interface.type;

/**
 * Known feature switches, keyed by the server's function id.
 */
public enum SwitchType {

    /** 新开户流程 */
    NEW_OPEN_ACCOUNT(10002, "new_open_account");

    private final int functionId;
    private final String functionName;

    SwitchType(int functionId, String functionName) {
        this.functionId = functionId;
        this.functionName = functionName;
    }

    public int getFunctionId() {
        return functionId;
    }

    public String getFunctionName() {
        return functionName;
    }
}
