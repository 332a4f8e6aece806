package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.CategoryVO;

import java.util.ArrayList;

/**
 * CategoryVo list Type
 *
 */
final class CategoryListType extends TypeToken<ArrayList<CategoryVO>> {
}
