package com.umeng.socialize.sso;

import com.umeng.socialize.controller.UMSsoHandler;

/**
 * Stand-in for the umeng share SDK (no registry here serves it): the Weibo sign-in handler.
 */
public class SinaSsoHandler extends UMSsoHandler {
}
