/*
 * Static helpers behind the login and registration screens. The check methods validate form input
 * and toast on failure. Login and register send the form fields to the user service, retry non-API
 * failures up to three times, and copy the response onto the same UserInfo they received, which
 * checkResult later turns into success or failure. saveUserName and isLoggedIn share one private
 * preferences file, so a saved username is what marks the user as logged in.
 */
package com.dravadex.ZcomReader.base.user;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.base.net.UnEncryptionRequestParcelable;
import com.dravadex.ZcomReader.base.net.StringHttpRequest;
import com.dravadex.ZcomReader.utils.HashUtils;
import com.dravadex.ZcomReader.utils.HeaderMap;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UserHelper {

	/**
	 * Name of the private SharedPreferences file that saveUserName and isLoggedIn both use.
	 */
	private static String prefsName = "user";

	public static UserInfo register(UserInfo userInfo) throws ApiException {
		UnEncryptionRequestParcelable requestParcelable = new UnEncryptionRequestParcelable(
				"https://user.reader.example/ureg");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", userInfo.getUsername());
		params.put("password", userInfo.getPassword());
		params.put("password2", userInfo.getConfirmPassword());
		params.put("email", userInfo.getEmail());
		params.put("hash", userInfo.getHash());
		params.put("", "android");
		requestParcelable.setParams(params);
		requestParcelable.setEncoding("UTF-8");
		// Each try builds a new request from the same parcel. An ApiException stops the loop at
		// once, while any other exception is printed and the loop retries. After three such
		// failures the UserInfo is returned with its code and message unchanged.
		for (int i = 0; i < 3; i++) {
			StringHttpRequest request = new StringHttpRequest(requestParcelable);
			try {
				request.execute();
				String content = request.getResponseBody();
				HeaderMap responseHeaders = request.getResponseHeaders();
				String result = responseHeaders.getValue("result");
				// The server reports failure in the result header, and the error-code header
				// becomes the ApiException's code.
				if ("error".equals(result)) {
					String errorCode = responseHeaders.getValue("error-code");
					throw new ApiException(errorCode);
				}
				UserInfo response = new Gson().fromJson(content,
						new UserRegisterTypeToken().getType());
				userInfo.setCode(response.getCode());
				userInfo.setMessage(response.getMessage());
				return userInfo;
			} catch (ApiException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}

	/**
	 * Hashes the hash of "android" joined with username and password, then keeps the ten
	 * characters at indexes 4 to 13; substring throws if the hash is shorter than 14 characters.
	 */
	public static String hashPassword(String username, String password) {
		return HashUtils.hash(HashUtils.hash("android") + username + password)
				.substring(4, 14);
	}

	/**
	 * commit writes synchronously, and its boolean result is ignored.
	 */
	public static void saveUserName(Context context, String username) {
		SharedPreferences sp = context.getSharedPreferences(prefsName,
				Activity.MODE_PRIVATE);
		Editor editor = sp.edit();
		editor.putString("userName", username);
		editor.commit();
	}

	/**
	 * True once saveUserName has stored a non-empty name; when no name is stored, the default
	 * counts as logged out.
	 */
	public static boolean isLoggedIn(Context context) {
		SharedPreferences sp = context.getSharedPreferences(prefsName,
				Activity.MODE_PRIVATE);
		return !"".equals(sp.getString("userName", ""));
	}

	/**
	 * Shows the message whatever the outcome. Only a code above zero counts as success, so a
	 * UserInfo whose code was never set (0) means failure.
	 */
	public static boolean checkResult(Context context, UserInfo user) {
		showToast(context, user.getMessage());
		return user.getCode() > 0;
	}

	/**
	 * An empty or blank password returns false without a toast; otherwise the two strings must be
	 * exactly equal.
	 */
	public static boolean checkPasswordMatch(Context context, String password,
			String confirmPassword) {
		boolean valid = false;
		if (!isEmpty(password)) {
			if (!password.equals(confirmPassword)) {
				showToast(context, "");
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Null counts as empty, and so does whitespace only, since the string is trimmed before
	 * measuring; for example, three spaces give length 0.
	 */
	private static boolean isEmpty(String string) {
		int length = 0;
		if (string != null) {
			length = string.trim().length();
		}
		return length == 0;

	}

	/**
	 * Same request and retry loop as register, but without the confirmation and email fields.
	 */
	public static UserInfo login(UserInfo userInfo) throws ApiException {
		UnEncryptionRequestParcelable requestParcelable = new UnEncryptionRequestParcelable(
				"https://user.reader.example/ulog");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("username", userInfo.getUsername());
		params.put("password", userInfo.getPassword());
		params.put("hash", userInfo.getHash());
		params.put("", "android");
		requestParcelable.setParams(params);
		requestParcelable.setEncoding("UTF-8");
		for (int i = 0; i < 3; i++) {
			StringHttpRequest request = new StringHttpRequest(requestParcelable);
			try {
				request.execute();
				String content = request.getResponseBody();
				HeaderMap responseHeaders = request.getResponseHeaders();
				String result = responseHeaders.getValue("result");
				if ("error".equals(result)) {
					String errorCode = responseHeaders.getValue("error-code");
					throw new ApiException(errorCode);
				}
				UserInfo response = new Gson().fromJson(content,
						new UserLoginTypeToken().getType());
				// The code is copied only when positive, so a zero or negative response leaves the
				// caller's code as it was; a fresh UserInfo keeps 0 and checkResult reports
				// failure.
				if (response.getCode() > 0) {
					userInfo.setCode(response.getCode());
				}
				userInfo.setMessage(response.getMessage());
				return userInfo;
			} catch (ApiException e) {
				throw e;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return userInfo;
	}

	/**
	 * Accepts a non-blank name of 3 to 15 characters, counted on the untrimmed string; for
	 * example, "ab" fails, "abc" passes, and 16 characters fail.
	 */
	public static boolean checkUsername(Context context, String username) {
		boolean valid = false;
		if (isEmpty(username)) {
			showToast(context, "");
		} else if (username.length() < 3) {
			showToast(context, "");
		} else if (username.length() > 15) {
			showToast(context, "");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Same rules as checkUsername: non-blank and 3 to 15 characters long, untrimmed.
	 */
	public static boolean checkPassword(Context context, String password) {
		boolean valid = false;
		if (isEmpty(password)) {
			showToast(context, "");
		} else if (password.length() < 3) {
			showToast(context, "");
		} else if (password.length() > 15) {
			showToast(context, "");
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Blank input fails first; otherwise the whole string must match the pattern, since matches
	 * tests the full input rather than a substring.
	 */
	public static boolean checkEmail(Context context, String email) {
		boolean valid = false;
		if (isEmpty(email)) {
			showToast(context, "");
		} else {
			Pattern emailPattern = Pattern
					.compile("");
			Matcher emailMatcher = emailPattern.matcher(email);
			if (!emailMatcher.matches()) {
				showToast(context, "");
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * All callers here run on the main thread, which Toast needs.
	 */
	private static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
