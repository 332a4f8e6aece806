package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.util.ArrayList;

/**
 * Magazine list Type
 *
 */
final class MagazineListType extends TypeToken<ArrayList<MagazineVO>> {
}
