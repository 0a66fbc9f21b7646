/*
 * Shared constants for number formatting, date and datetime patterns and a time period. As
 * interface fields they are all implicitly public, static and final, even where the modifiers are
 * left out.
 */
package com.belsatia.utility.common;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public interface GlobalConsts {
	
	/*
	 * General
	 */

	public static final String SYSTEM = "System";
	
	/*
	 * Numbers
	 */
	
	int DIGITS_KEPT = 0;
	/**
	 * The grouping pattern puts a comma every three integer digits, so 1234567 prints as
	 * "1,234,567".
	 */
	String NUMBER_FORMAT = "#,###";
	double DEVIATION_TOLERANCE = 0.005;
	
	/*
	 * Date/Time
	 */
	
	public static final String DATE_FORMAT_STRING = "yyyy-MM-dd";
	/**
	 * Built from DATE_FORMAT_STRING, so editing that string changes what this instance formats and
	 * parses.
	 */
	public static final DateFormat DATE_FORMAT = new SimpleDateFormat(DATE_FORMAT_STRING, Locale.US);
	public static final DateFormat DATE_FORMAT_IN_MAIL = new SimpleDateFormat("MMMM dd, yyyy", Locale.US);
	public static final String DATETIME_FORMAT_STRING = "yyyy-MM-dd HH:mm:ss";
	public static final DateFormat DATETIME_FORMAT = new SimpleDateFormat(DATETIME_FORMAT_STRING, Locale.US);
	/**
	 * 2 * 60 * 60 * 1000 = 7,200,000 milliseconds, that is two hours.
	 */
	public static long CHECKPOINT_PERIOD = 2 * 60 * 60 * 1000;
	
	/*
	 * Mail
	 */
	
	String CAPITAL_MAIL_SENDER = "mail-sender@company.example";
}
