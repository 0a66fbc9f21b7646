/*
 * Converts loosely typed values to numbers, rounds them and formats them. Each is/get pair works
 * the same way: the value is turned into text with object + "" and handed to the matching parse
 * method. The is methods turn a parse failure into false. The get methods with a default check
 * first and fall back to the default. The get methods without a default return null for null input
 * and otherwise let parse errors escape. The min, max and format helpers stand on their own.
 */
package com.belsatia.utility.common;

import java.text.DecimalFormat;

public class NumericUtil {
	public static boolean isInteger(Object object) {
		if (object == null) {
			return false;
		}

		// Concatenation uses toString(), so a Double 1.0 becomes "1.0". Integer.parseInt rejects
		// that, so isInteger(1.0) is false.
		String str = object + "";

		try {
			Integer.parseInt(str);
		} catch (NumberFormatException ex) {
			return false;
		}

		return true;
	}

	public static boolean isLong(Object object) {
		if (object == null) {
			return false;
		}

		String str = object + "";

		try {
			Long.parseLong(str);
		} catch (NumberFormatException ex) {
			return false;
		}

		return true;
	}

	public static boolean isDouble(Object object) {
		if (object == null) {
			return false;
		}

		String str = object + "";

		try {
			Double.parseDouble(str);
		} catch (NumberFormatException ex) {
			return false;
		}

		return true;
	}

	public static Integer getInteger(Object object) {
		if (object instanceof Integer) {
			return (Integer)object;
		}
		
		String str = object + "";
		
		// Concatenation never throws on null; it yields the text "null". The object == null test
		// is what maps null input to a null result.
		if (object==null ||StringUtil.isNullOrEmpty(str)) {
			return null;
		}

		// Text that is not an integer throws NumberFormatException here, because this overload has
		// no fallback.
		return Integer.parseInt(str);
	}
	
	/**
	 * getInteger is reached only after isInteger has parsed the same text. Input such as "abc" or
	 * null returns defaultValue instead.
	 */
	public static int getInteger(Object object, int defaultValue) {
		if (!isInteger(object))
			return defaultValue;
		
		return getInteger(object);
	}
	
	public static Long getLong(Object object) {
		if (object instanceof Long) {
			return (Long)object;
		}
		
		String str = object + "";
		
		if (object==null ||StringUtil.isNullOrEmpty(str)) {
			return null;
		}
		return Long.parseLong(str);
	}
	
	public static long getLong(Object object, long defaultValue) {
		if (!isLong(object))
			return defaultValue;
		
		return getLong(object);
	}
	
	public static Double getDouble(Object object) {
		if (object instanceof Double) {
			return (Double)object;
		}
		String str = object + "";
		
		if (object==null ||StringUtil.isNullOrEmpty(str)) {
			return null;
		}

		return Double.parseDouble(str);
	}

	public static double getDouble(Object object, double defaultValue) {
		if (!isDouble(object)) {
			return defaultValue;
		}

		return getDouble(object);
	}

	/**
	 * Round a double to #.digit
	 * 
	 * @param number    double to deal with
	 * @param digit     digits to keep
	 * @return          round value
	 */
	public static double round(double number, int digit) {
		// Scales, rounds half up, then scales back. For example, round(1.25, 1) gives 12.5, which
		// rounds to 13 and becomes 1.3. For a negative input, -12.5 rounds to -12, giving -1.2.
		return Math.round(number * Math.pow(10, digit)) / Math.pow(10, digit);
	}

	public static int min(int ... list) {
		// Needs at least one argument: an empty call fails on list[0] with
		// ArrayIndexOutOfBoundsException.
		int min = list[0];

		for (int value: list) {
			if (value < min) min = value;
		}

		return min;
	}

	public static long min(long ... list) {
		long min = list[0];

		for (long value: list) {
			if (value < min) min = value;
		}

		return min;
	}

	public static double min(double ... list) {
		// Comparisons with NaN are false, so a NaN is ignored unless it is the first value.
		double min = list[0];

		for (double value: list) {
			if (value < min) min = value;
		}

		return min;
	}

	public static int max(int ... list) {
		int max = list[0];

		for (int value: list) {
			if (value > max) max = value;
		}

		return max;
	}

	public static long max(long ... list) {
		long max = list[0];

		for (long value: list) {
			if (value > max) max = value;
		}

		return max;
	}

	public static double max(double ... list) {
		double max = list[0];

		for (double value: list) {
			if (value > max) max = value;
		}

		return max;
	}
	
	/**
	 * Format a double to #.digit but not use comma
	 * 
	 * @param d         double to deal with
	 * @param digit     digits to keep
	 * @return          value string after formatting
	 */
	public static String format(Double d, int digit) {
		if(d == null) 
			return "";
		// Builds "#" followed by "." and digit hashes. For digit 2 the pattern is "#.##", so
		// 3.14159 gives "3.14" and 3.10 gives "3.1". For digit 0 the pattern is "#", with no
		// fraction.
		StringBuffer sb = new StringBuffer();
		sb.append("#");
		for(int i = 0; i < digit; i++) {
			if(i == 0) {
				sb.append(".");
			}
			sb.append("#");
		}
		DecimalFormat df = new DecimalFormat(sb.toString());
		return df.format(d);
	}
	
	/**
	 * Format a double to #.digit and choose if use comma
	 * 
	 * @param d         double to deal with
	 * @param digit     digits to keep
	 * @param kiloDelimited whether number is use comma
	 * @return          value string after formatting
	 */
	public static String format(Double d, int digit, boolean kiloDelimited) {
		if(d == null) 
			return "";
		StringBuffer sb = new StringBuffer();
		// With grouping and digit 1 the pattern is "#,###.#", so 12345.67 prints as "12,345.7".
		if(kiloDelimited) 
			sb.append("#,###");
		else 
			sb.append("#");
		for(int i = 0; i < digit; i++) {
			if(i == 0) {
				sb.append(".");
			}
			sb.append("#");
		}
		DecimalFormat df = new DecimalFormat(sb.toString());
		return df.format(d);
	}
}
