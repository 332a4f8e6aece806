/*
 * Gson type token for parsing the login response body into UserInfo.
 */
package com.dravadex.ZcomReader.base.user;

final class UserLoginTypeToken extends com.google.gson.reflect.TypeToken<UserInfo> {
}
