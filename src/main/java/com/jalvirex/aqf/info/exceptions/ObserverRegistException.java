/*
 * Unchecked exception offering the usual message and cause constructors; the no-argument form sets
 * no message, so getMessage returns null.
 */
package com.jalvirex.aqf.info.exceptions;

public class ObserverRegistException extends RuntimeException {
	public ObserverRegistException() {

	}

	public ObserverRegistException(String detailMessage){
		super(detailMessage);
	}

	public ObserverRegistException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}

	public ObserverRegistException(Throwable throwable){
		super(throwable);
	}
}
