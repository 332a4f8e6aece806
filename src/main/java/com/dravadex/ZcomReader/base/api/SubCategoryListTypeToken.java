/*
 * Captures ArrayList<SubCategoryVO> for Gson; SearchApi uses it to read search results.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

import java.util.ArrayList;

final class SubCategoryListTypeToken extends TypeToken<ArrayList<SubCategoryVO>> {
}
