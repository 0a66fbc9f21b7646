/*
 * Pins the shared date patterns, the number pattern and the checkpoint period by parsing and
 * formatting known values.
 */
package com.belsatia.utility.common;

import static org.junit.Assert.assertEquals;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class GlobalConstsTest {

	@Test
	public void sharedFormatsAndConstants() throws Exception {
		Date date = GlobalConsts.DATETIME_FORMAT.parse("2026-05-06 07:08:09");

		assertEquals("2026-05-06 07:08:09", GlobalConsts.DATETIME_FORMAT.format(date));
		assertEquals("2026-05-06", GlobalConsts.DATE_FORMAT.format(date));
		assertEquals("May 06, 2026", GlobalConsts.DATE_FORMAT_IN_MAIL.format(date));
		// US symbols fix the grouping comma whatever the default locale; the pattern has no
		// fraction digits, so the .4 is dropped.
		assertEquals("1,234,567", new DecimalFormat(GlobalConsts.NUMBER_FORMAT, DecimalFormatSymbols.getInstance(Locale.US)).format(1234567.4));
		// 7,200,000 ms is two hours.
		assertEquals(7200000L, GlobalConsts.CHECKPOINT_PERIOD);
	}
}
