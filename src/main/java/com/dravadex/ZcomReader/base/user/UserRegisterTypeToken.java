/*
 * Gson type token for parsing the registration response body into UserInfo.
 */
package com.dravadex.ZcomReader.base.user;

final class UserRegisterTypeToken extends com.google.gson.reflect.TypeToken<UserInfo> {
}
