/*
 * Checks DateUtil's day, quarter and difference helpers against fixed instants. The local helper
 * builds dates in the default time zone and the utc helper builds calendars in UTC, so each test
 * pins which zone decides where a day ends.
 */
package com.belsatia.utility.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.Test;

public class DateUtilTest {

	private static Date local(int year, int month, int day, int hour, int minute) {
		return new GregorianCalendar(year, month, day, hour, minute).getTime();
	}

	private static Calendar utc(String instant) {
		Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		cal.setTime(Date.from(Instant.parse(instant)));
		return cal;
	}

	@Test
	public void todayIsTheCurrentDateWithNoTimePart() {
		Calendar today = Calendar.getInstance();
		today.setTime(DateUtil.getToday());

		assertTrue(DateUtil.isSameDate(today.getTime(), new Date()));
		// All four fields are non-negative, so a sum of zero means each one is zero and the result
		// is exactly midnight.
		assertEquals(0, today.get(Calendar.HOUR_OF_DAY) + today.get(Calendar.MINUTE) + today.get(Calendar.SECOND) + today.get(Calendar.MILLISECOND));
	}

	@Test
	public void quarterTurnsAtTheFirstMonthOfEachQuarter() {
		// The last minute of March is still Q1; the quarter string joins the year, Q and the
		// quarter number.
		assertEquals(1, DateUtil.getQuarter(local(2026, Calendar.MARCH, 31, 23, 59)));
		assertEquals(2, DateUtil.getQuarter(new GregorianCalendar(2026, Calendar.APRIL, 1)));
		assertEquals("2026Q2", DateUtil.getQuarterString(local(2026, Calendar.MAY, 15, 12, 0)));
		assertEquals("2025Q3", DateUtil.getQuarterString(new GregorianCalendar(2025, Calendar.SEPTEMBER, 30)));
	}

	@Test
	public void sameDateNeedsTheSameYearAndDay() {
		assertTrue(DateUtil.isSameDate(utc("2026-05-06T00:00:00Z"), utc("2026-05-06T23:59:59Z")));
		assertFalse(DateUtil.isSameDate(utc("2026-05-06T23:59:59Z"), utc("2026-05-07T00:00:00Z")));
		assertFalse(DateUtil.isSameDate(utc("2025-05-06T12:00:00Z"), utc("2026-05-06T12:00:00Z")));
		// Only three minutes apart but across local midnight, so not the same date.
		assertFalse(DateUtil.isSameDate(local(2026, Calendar.MAY, 6, 23, 58), local(2026, Calendar.MAY, 7, 0, 1)));
	}

	@Test
	public void dateDiffCountsUtcMidnightsAndHourDiffTruncates() {
		Date lateNight = Date.from(Instant.parse("2026-05-06T23:00:00Z"));
		Date nextMorning = Date.from(Instant.parse("2026-05-07T01:00:00Z"));
		Date later = Date.from(Instant.parse("2026-05-07T00:30:00Z"));

		// Only two hours apart, but crossing UTC midnight counts as one day; reversed arguments
		// give the negative.
		assertEquals(1, DateUtil.dateDiff(nextMorning, lateNight));
		assertEquals(-1, DateUtil.dateDiff(lateNight, nextMorning));
		// Ninety minutes truncates toward zero to one hour, and to minus one when the arguments
		// are reversed.
		assertEquals(1, DateUtil.hourDiff(later, lateNight));
		assertEquals(-1, DateUtil.hourDiff(lateNight, later));
	}
}
