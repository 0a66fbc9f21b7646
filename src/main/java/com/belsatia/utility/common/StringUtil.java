/*
 * Treats a null string and a zero-length string alike as empty.
 */
package com.belsatia.utility.common;

public class StringUtil {
	public static boolean isNullOrEmpty(String str) {
		return str == null || str.isEmpty();
	}
}
