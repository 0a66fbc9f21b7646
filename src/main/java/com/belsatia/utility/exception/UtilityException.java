package com.belsatia.utility.exception;

/**
 * Unchecked, so SqlUtil's methods declare no throws clause; it wraps the SQLException or
 * NamingException underneath, or carries a message of its own.
 */
public class UtilityException extends RuntimeException {

	private static final long serialVersionUID = 4182379024185127261L;

	public UtilityException(Throwable cause) {
		super(cause);
	}

	public UtilityException(String message) {
		super(message);
	}
}
