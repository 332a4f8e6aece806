/*
 * Captures the same ArrayList<SubCategoryVO> type; SubCategoryApi uses it for sub-category pages.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.SubCategoryVO;

import java.util.ArrayList;

final class SubCategoryPageTypeToken extends TypeToken<ArrayList<SubCategoryVO>> {
}
