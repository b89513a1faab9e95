/*
 * Holds a match count, a mismatch count and an open flag, starting at zero and false, next to two
 * public int constants, EMPTY and NO_EMPTY, with distinct values.
 */
package com.obdatro.imaster.am.bean;

public class PropertyTitleBean {

	public static final int EMPTY = 0X003;
	public static final int NO_EMPTY = 0X004;

	private int match = 0;
	private int mismatch = 0;
	private boolean open=false;
	
	public int getMatch() {
		return match;
	}

	public int getMismatch() {
		return mismatch;
	}

	public boolean isOpen() {
		return open;
	}

	public void setMatch(int match) {
		this.match = match;
	}

	public void setMismatch(int mismatch) {
		this.mismatch = mismatch;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

}
