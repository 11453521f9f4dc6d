/*
 * Checked exception for transport failures that can carry an integer error code alongside the
 * usual message and cause.
 */
package com.brarovia.beip;

public class EventTransportException extends Exception {
	private static final long serialVersionUID = 485276385309457342L;

	/**
	 * Stays 0 unless the message-and-code constructor is used; every other constructor leaves it
	 * at this default.
	 */
	private int _errorCode = 0;
	public EventTransportException() {
		super();
	}
	public EventTransportException(String message) {
		super(message);
	}
	public EventTransportException(Throwable cause) {
		super(cause);
	}
	public EventTransportException(String message, Throwable cause) {
		super(message, cause);
	}
	public EventTransportException(String message, int errorCode) {
		super(message);
		_errorCode = errorCode;
	}
	
	public int getErrorCode() {
		return _errorCode;
	}

}
