/*
 * Captures ArrayList<TheLatestMagazineVO> as a runtime Type so Gson can deserialize a JSON array
 * into it.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.TheLatestMagazineVO;

import java.util.ArrayList;

final class LatestMagazineListTypeToken extends TypeToken<ArrayList<TheLatestMagazineVO>> {
}
