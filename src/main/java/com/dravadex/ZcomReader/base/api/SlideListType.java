package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.SlideVO;

import java.util.ArrayList;

/**
 * Slide vo type
 *
 */
final class SlideListType extends TypeToken<ArrayList<SlideVO>> {
}
