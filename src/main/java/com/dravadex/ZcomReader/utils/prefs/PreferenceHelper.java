/*
 * Wraps one SharedPreferences file, either the app default or a private named one, with typed
 * getters and setters. Each constructor obtains a single Editor that every put and remove reuses.
 * Each of those calls commits at once, so the change is written synchronously before it returns.
 * Keys and defaults pass straight through to SharedPreferences.
 */
package com.dravadex.ZcomReader.utils.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {

	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public PreferenceHelper(Context context) {
		this.context = context;
		this.prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		this.editor = this.prefs.edit();
	}

	public PreferenceHelper(Context context, String name) {
		this.context = context;
		this.prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
	}

	public final boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}

	public final int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}

	/**
	 * The boxed default is unboxed for the call, so a null default throws NullPointerException.
	 */
	public final long getLong(String key, Long defaultValue) {
		return prefs.getLong(key, defaultValue);
	}

	public final String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public final void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		// commit's success flag is dropped, so a failed write goes unreported.
		editor.commit();
	}

	public final void putInt(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public final void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public final void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	/** Marks the magazine as read now, under "read_" + its id. */
	public final void recordRead(String magId) {
		putLong("read_" + magId, System.currentTimeMillis());
	}

	public final void remove(String key) {
		editor.remove(key);
		editor.commit();
	}
}
