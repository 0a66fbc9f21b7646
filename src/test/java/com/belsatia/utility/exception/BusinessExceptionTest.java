/*
 * A BusinessException is caught as a BaseException, and its message id comes back as the message.
 */
package com.belsatia.utility.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BusinessExceptionTest {

	@Test
	public void carriesItsMessageIdAsABaseException() {
		try {
			throw new BusinessException("ORDER_NOT_FOUND");
		} catch (BaseException e) {
			assertEquals("ORDER_NOT_FOUND", e.getMessage());
		}
	}
}
