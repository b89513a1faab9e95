/*
 * Exit-app action; it matches EQAction except for class type 7509.
 */
package com.evtanix.app.event.action;

public class EQExitappAction extends EQAction {

	public EQExitappAction(int sysEventType) {
		super(sysEventType);
	}

	@Override
	public int getClassType() {
		return 7509;
	}

}
