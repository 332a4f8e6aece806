package com.dravadex.ZcomReader.config;

import android.graphics.Color;

import java.util.Hashtable;

/**
 * Shared static fields with no locking of their own. Only downloadProgress is a Hashtable, which
 * synchronizes each call.
 */
public final class ThemeColors {

	/**
	 * Hashtable throws NullPointerException on a null key or value.
	 */
	public static Hashtable<String, Integer> downloadProgress = new Hashtable<String, Integer>();

	public static boolean debugEnabled = false;

	public static int retryCount = 0;

	public static String lastKeyword = "";

	public static String lastUrl = "";

	public static String secCodeKey = "secCode";

	public static int maxRetries = 3;

	public static int pageOffset = 0;


	public static int itemIndex = 0;

	public static String cachedToken = "";

	public static String cachedUserId = "";

	public static String defaultCategoryId = "0";

	public static String sessionId = "";

	public static String selectedCategory = "";

	public static int noValueIndex = -1;

	/**
	 * 1024 * 1024 = 1,048,576 bytes.
	 */
	public static int maxCacheBytes = 1024 * 1024;

	public static String magazineCoverDir;

	// ARGB color for a theme index; 0 for indices outside the table.
	public static int colorForIndex(int index) {
		switch (index) {
		case 0:
			// Indices 4 and 8 both give opaque white.
			return 0xFF4C7F74;
		case 1:
			return 0xFF504F7C;
		case 2:
			return 0xFF385994;
		case 3:
			return Color.BLACK;
		case 4:
			return Color.WHITE;
		case 5:
			return 0xFFC7EEE6;
		case 6:
			return 0xFFC1C0E5;
		case 7:
			return 0xFF99B5E6;
		case 8:
			return Color.WHITE;
		case 9:
			return 0xFF333333;
		case 10:
			return 0xFF2B2C30;
		case 11:
			return 0xFF878787;
		default:
			return 0;
		}
	}
}
