package com.umeng.socialize.controller;

/**
 * Stand-in for the umeng share SDK (no registry here serves it): the kind of share service asked
 * for.
 */
public enum RequestType {
	SOCIAL
}
