/*
 * Back-navigation action that differs from EQAction only by class type 7504.
 */
package com.evtanix.app.event.action;

public class EQBackAction extends EQAction {

    public EQBackAction(int sysEventType) {
        super(sysEventType);
    }

    @Override
    public int getClassType() {
        return 7504;
    }

}
