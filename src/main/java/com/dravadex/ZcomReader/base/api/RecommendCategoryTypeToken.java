/*
 * Supplies the RecommendCategoryVO Type that RecommendCategoryApi passes to Gson.
 */
package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.RecommendCategoryVO;

final class RecommendCategoryTypeToken extends TypeToken<RecommendCategoryVO> {
}
