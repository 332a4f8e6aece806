package com.dravadex.ZcomReader.utils;

import java.util.HashMap;
import java.util.Locale;

/**
 * Response header values by name. Names are looked up case-insensitively, as HTTP header names
 * are.
 */
public final class HeaderMap {

	private final HashMap<String, String> values = new HashMap<String, String>();

	public void putValue(String name, String value) {
		values.put(name.toLowerCase(Locale.US), value);
	}

	public String getValue(String name) {
		return values.get(name.toLowerCase(Locale.US));
	}
}
