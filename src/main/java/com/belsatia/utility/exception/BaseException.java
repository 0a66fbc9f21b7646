package com.belsatia.utility.exception;

public class BaseException extends Exception {

	private static final long serialVersionUID = -6518284319754082164L;

	/**
	 * The message id is the exception's message.
	 */
	public BaseException(String messageId) {
		super(messageId);
	}
}
