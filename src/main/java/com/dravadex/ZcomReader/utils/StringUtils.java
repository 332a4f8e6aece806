/*
 * Null, empty and whitespace-only strings, like "  ", all count as empty.
 */
package com.dravadex.ZcomReader.utils;

public final class StringUtils {

	public static boolean isNullOrEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
