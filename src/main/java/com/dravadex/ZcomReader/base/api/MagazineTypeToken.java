/*
 * Supplies the MagazineVO Type to Gson through a TypeToken subclass.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class MagazineTypeToken extends TypeToken<MagazineVO> {
}
