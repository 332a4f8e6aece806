package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.RecommendListVo;

import java.util.ArrayList;

/**
 * RecommendVo list type
 *
 */
final class RecommendListType extends TypeToken<ArrayList<RecommendListVo>> {
}
