package com.dravadex.ZcomReader.base.error;

/**
 * A load error that the screens show in their error layout.
 */
public interface ErrorInfo {

	String getMessage();
}
