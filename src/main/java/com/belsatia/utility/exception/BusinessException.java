/*
 * Exception that only carries a message id, handed to BaseException's constructor.
 */
package com.belsatia.utility.exception;

public class BusinessException extends BaseException {

	private static final long serialVersionUID = -3012737417456529817L;
	
	public BusinessException(String messageId) {
		super(messageId);
	}
}
