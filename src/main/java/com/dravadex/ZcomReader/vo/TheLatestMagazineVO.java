package com.dravadex.ZcomReader.vo;

import java.util.ArrayList;

/**
 * 最新上架: the magazines published on one date.
 */
public class TheLatestMagazineVO {
	private String date;
	private ArrayList<MagazineVO> magazines;

	public String getDate() {
		return date;
	}

	public ArrayList<MagazineVO> getMagazines() {
		return magazines;
	}
}
