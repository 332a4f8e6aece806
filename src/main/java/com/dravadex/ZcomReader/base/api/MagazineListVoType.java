package com.dravadex.ZcomReader.base.api;

import com.google.gson.reflect.TypeToken;
import com.dravadex.ZcomReader.vo.MagazineListVO;

/**
 * Magazine list VO type
 *
 */
final class MagazineListVoType extends TypeToken<MagazineListVO> {
}
