/*
 * Checked exception that the interval-statistics price lookups throw when a price is missing or
 * invalid; ZoneStatComputeUtil catches it and shows "--" instead.
 */
package com.evtanix.android.component.curve.zonestat;

public class ValidPriceException extends Exception {

	private static final long serialVersionUID = 2866650828111193865L;

	public ValidPriceException() {
		super();
	}

	public ValidPriceException(String detailMessage) {
		super(detailMessage);
	}

	public ValidPriceException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public ValidPriceException(Throwable throwable) {
		super(throwable);
	}

}
