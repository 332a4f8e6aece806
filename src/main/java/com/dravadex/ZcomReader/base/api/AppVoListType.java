package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.AppVO;

import java.util.ArrayList;

/**
 * AppVo Class Type
 *
 */
final class AppVoListType extends TypeToken<ArrayList<AppVO>> {
}
