/*
 * Captures MagazineListVO as a Type token for Gson to deserialize a single object.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.MagazineListVO;

final class MagazineListTypeToken extends TypeToken<MagazineListVO> {
}
