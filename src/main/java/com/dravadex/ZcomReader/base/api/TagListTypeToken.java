/*
 * Captures ArrayList<TagVO> so Gson can read a JSON array of tags.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.TagVO;

import java.util.ArrayList;

final class TagListTypeToken extends TypeToken<ArrayList<TagVO>> {
}
