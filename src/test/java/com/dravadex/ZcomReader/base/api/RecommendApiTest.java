/*
 * Checks the recommendation APIs against the replacement server. These are the index
 * recommendations grouped by category with three issues each, one category's page of slides,
 * magazines and an ad, the index slides with their types, and the cover of the day. Each test
 * calls one static API method and asserts on fields of the parsed value objects.
 */
package com.dravadex.ZcomReader.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravadex.ZcomReader.vo.CoverPageVO;
import com.dravadex.ZcomReader.vo.RecommendCategoryVO;
import com.dravadex.ZcomReader.vo.RecommendListVo;
import com.dravadex.ZcomReader.vo.SlideVO;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** Recommendations, slides and the cover of the day against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RecommendApiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void recommendsTheNewestIssuesOfEachCategoryOnTheIndex() {
		ArrayList<RecommendListVo> groups = RecommendListApi.fetchRecommends();

		assertEquals(3, groups.size());
		// Every group, not just the first, must hold exactly three issues.
		for (RecommendListVo group : groups) {
			assertEquals(3, group.getBooklist().size());
		}
		assertEquals(2, groups.get(1).getCid());
		assertEquals("Technology", groups.get(1).getCategoryname());
		assertEquals(2102, groups.get(1).getBooklist().get(0).getId());
	}

	@Test
	public void recommendsSlidesMagazinesAndAnAdForACategory() {
		RecommendCategoryVO page = RecommendCategoryApi.loadRecommendCategory("1");

		// The category page has three parts: slides on top, magazines in the middle and a single
		// ad at the bottom. The slide and ad ids are strings.
		assertEquals("4", page.getTop().get(0).getSlide_id());
		assertEquals(4, page.getMiddle().size());
		assertEquals(1105, page.getMiddle().get(0).getId());
		assertEquals("1", page.getBottom().getAid());
		assertEquals("http://img.reader.example/ad/1.jpg", page.getBottom().getImage());
	}

	@Test
	public void listsTheIndexSlides() {
		ArrayList<SlideVO> slides = SlideApi.fetchSlides().getList();

		assertEquals(3, slides.size());
		assertEquals("magazine", slides.get(0).getType());
		assertEquals("1105", slides.get(0).getId());
		// The third slide has a different type from the first.
		assertEquals("download", slides.get(2).getType());
	}

	@Test
	public void fetchesTheCoverOfTheDay() {
		CoverPageVO cover = CoverPageApi.fetchCoverPage();

		// Only the image URL prefix and a non-empty from-to text are checked, not exact values.
		assertTrue(cover.getImgName().startsWith("http://img.reader.example/day/"));
		assertTrue(cover.getFromTo().length() > 0);
	}
}
