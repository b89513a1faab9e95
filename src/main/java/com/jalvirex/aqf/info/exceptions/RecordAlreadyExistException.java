/*
 * Unchecked exception whose no-argument form uses a fixed Chinese notice as its message, while the
 * other forms pass a cause or message through.
 */
package com.jalvirex.aqf.info.exceptions;

public class RecordAlreadyExistException extends RuntimeException {
	private static final String EXCEPTION_NOTIFY_TEXT = "记录已存在,无法执行异常";

	public RecordAlreadyExistException() {
		super(EXCEPTION_NOTIFY_TEXT);
	}

	public RecordAlreadyExistException(Throwable throwable){
		super(throwable);
	}

	public RecordAlreadyExistException(String message, Throwable cause) {
		super(message, cause);
	}
}
