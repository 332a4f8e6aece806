package com.dravadex.ZcomReader.base.exception;

import com.dravadex.ZcomReader.base.error.ErrorInfo;

/**
 * The server answered "result: error"; the code comes from its "error-code" header.
 * Unchecked, so that it leaves the Api retry loops and reaches the loader threads.
 */
public class ApiException extends RuntimeException implements ErrorInfo {

	public ApiException(String errorCode) {
		super(describe(errorCode));
	}

	public String getErrorMessage() {
		return getMessage();
	}

	private static String describe(String errorCode) {
		if ("901".equals(errorCode)) {
			return "The server sent no page information (901)";
		} else if ("404".equals(errorCode)) {
			return "Nothing found (404)";
		}
		return "The server could not answer (" + errorCode + ")";
	}
}
