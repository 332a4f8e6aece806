package com.dravadex.ZcomReader.base.exception;

/**
 * A failure to reach the network or the storage behind it. Unchecked, like ApiException.
 */
public class NetworkException extends RuntimeException {
}
