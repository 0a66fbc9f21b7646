package com.belsatia.utility.common;

import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	public static final long TICKS_OF_SECOND = 1000l;
	public static final long TICKS_OF_MINUTE = 60000l;
	public static final long TICKS_OF_HOUR = 3600000l;
	public static final long TICKS_OF_DATE = 86400000l;

	public static Date getToday() {
		Date now = new Date();
		// Local midnight of the current day, with the time part dropped.
		return new Date(now.getYear(), now.getMonth(), now.getDate());
	}

	/**
	 * Centralizing method to retrieve the quarter for a given time
	 * 
	 * @param date the time to look up
	 * @return Integer form [1 to 4] of the quarter
	 */
	public static int getQuarter(Date date){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return getQuarter(cal);
	}
	public static int getQuarter(Calendar cal) {
		// Calendar.MONTH is zero-based, so May is 4 and 4 / 3 + 1 = 2.
		int month = cal.get(Calendar.MONTH);
		return month / 3 + 1;
	}

	public static String getQuarterString(Date date){
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return getQuarterString(cal);
		
	}
	public static String getQuarterString(Calendar cal) {
		
		// Year followed by "Q" and the quarter; a May date yields the year then "Q2".
		return new StringBuilder().append(cal.get(Calendar.YEAR)).append("Q").append(getQuarter(cal)).toString();
	}

	/**
	 * Check whether two datetimes represent same date in Calendar format
	 * 
	 * @param d1
	 * @param d2
	 * @return true only if d1 and d2 represent same date
	 */
	public static boolean isSameDate(Calendar d1, Calendar d2) {
		// Each field is read in that calendar's own time zone, so calendars in different zones can
		// disagree on one instant.
		if (d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR) && d1.get(Calendar.DAY_OF_YEAR) == d2.get(Calendar.DAY_OF_YEAR)) {
			return true;
		}

		return false;
	}

	/**
	 * Check whether two datetimes represent same date in Date format
	 * 
	 * @param d1
	 * @param d2
	 * @return true only if d1 and d2 represent same date
	 */
	public static boolean isSameDate(Date d1, Date d2) {
		Calendar c1 = Calendar.getInstance();
		c1.setTime(d1);
		Calendar c2 = Calendar.getInstance();
		c2.setTime(d2);

		return isSameDate(c1, c2);
	}

	/**
	 * Counts whole days since the epoch in UTC, so this is the number of UTC midnights crossed,
	 * not local days: 23:00 and 01:00 next day UTC give 1.
	 */
	public static int dateDiff(Date d1, Date d2) {
		int days1 = (int) (d1.getTime() / TICKS_OF_DATE);
		int days2 = (int) (d2.getTime() / TICKS_OF_DATE);

		return days1 - days2;
	}

	public static int hourDiff(Date d1, Date d2) {
		// Truncates toward zero: 90 minutes gives 1, minus 90 minutes gives -1.
		return (int) ((d1.getTime() - d2.getTime()) / TICKS_OF_HOUR);
	}

}
