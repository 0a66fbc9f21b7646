/*
 * Checks NumericUtil's parsing, rounding, min and max, and formatting, including null, empty and
 * non-numeric input. Single-argument getters give null for null or empty text and throw on other
 * bad text, while two-argument getters fall back to their default.
 */
package com.belsatia.utility.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class NumericUtilTest {

	@BeforeClass
	public static void useUsSeparators() {
		// Format uses the default locale's separators, so the expected strings assume US comma
		// grouping and dot decimals.
		Locale.setDefault(Locale.US);
	}

	@Test
	public void readsAsIntLongOrDouble() {
		assertTrue(NumericUtil.isInteger("-12"));
		assertFalse(NumericUtil.isInteger(1.0));
		// Ten digits exceed the int range, so the text is not an integer even though it is
		// numeric.
		assertFalse(NumericUtil.isInteger("9999999999"));
		assertFalse(NumericUtil.isInteger(null));
		assertTrue(NumericUtil.isLong(9999999999L));
		assertTrue(NumericUtil.isDouble("1.5"));
		assertFalse(NumericUtil.isDouble("abc"));
	}

	@Test
	public void gettersGiveNullForNullOrEmptyAndThrowOnOtherText() {
		assertEquals(Integer.valueOf(42), NumericUtil.getInteger("42"));
		assertNull(NumericUtil.getInteger(""));
		assertNull(NumericUtil.getInteger(null));
		assertEquals(Long.valueOf(9999999999L), NumericUtil.getLong("9999999999"));
		assertNull(NumericUtil.getLong(""));
		assertEquals(2.5, NumericUtil.getDouble("2.5"), 0);
		assertNull(NumericUtil.getDouble(null));
		assertThrows(NumberFormatException.class, () -> NumericUtil.getInteger("abc"));
	}

	@Test
	public void twoArgumentGettersFallBackToTheDefault() {
		assertEquals(7, NumericUtil.getInteger("abc", 7));
		assertEquals(7, NumericUtil.getInteger(null, 7));
		assertEquals(3L, NumericUtil.getLong("", 3L));
		// The int 4 is read as 4L rather than replaced by the default.
		assertEquals(4L, NumericUtil.getLong(4, 3L));
		assertEquals(1.5, NumericUtil.getDouble("x", 1.5), 0);
	}

	@Test
	public void roundKeepsDigitsOrRoundsToTensWhenNegative() {
		assertEquals(1.24, NumericUtil.round(1.236, 2), 1e-9);
		// Negative digit counts round left of the point: 1234 at -2 gives 1200.
		assertEquals(1200, NumericUtil.round(1234, -2), 1e-9);
		// The half rounds up here, unlike format at 267.
		assertEquals(3, NumericUtil.round(2.5, 0), 0);
	}

	@Test
	public void minAndMaxOfEachListType() {
		assertEquals(-3, NumericUtil.min(4, -3, 9));
		assertEquals(9, NumericUtil.max(4, -3, 9));
		assertEquals(-3L, NumericUtil.min(4L, -3L, 9L));
		assertEquals(9L, NumericUtil.max(4L, -3L, 9L));
		assertEquals(-0.5, NumericUtil.min(0.5, -0.5, 0.25), 0);
		assertEquals(0.5, NumericUtil.max(0.5, -0.5, 0.25), 0);
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void minOfAnEmptyListThrows() {
		// Callers must pass at least one value; with none, min throws
		// ArrayIndexOutOfBoundsException.
		NumericUtil.min(new int[0]);
	}

	@Test
	public void formatWithAndWithoutGrouping() {
		assertEquals("1234567.89", NumericUtil.format(1234567.891, 2));
		// Trailing zeros are dropped, so 2.0 prints as 2 even with two digits allowed.
		assertEquals("2", NumericUtil.format(2.0, 2));
		// 1234.5 with no digits prints 1234: format rounds the half to even, not up as round does.
		assertEquals("1234", NumericUtil.format(1234.5, 0));
		assertEquals("1,234,567.89", NumericUtil.format(1234567.891, 2, true));
		assertEquals("1234567.9", NumericUtil.format(1234567.891, 1, false));
		assertEquals("", NumericUtil.format(null, 2));
		assertEquals("", NumericUtil.format(null, 2, true));
	}
}
