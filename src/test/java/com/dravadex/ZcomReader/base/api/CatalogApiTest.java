/*
 * Calls each catalogue API class directly against the replacement server and checks the parsed
 * results. These include paged issue lists with their top issue, lookup by scanned code, main and
 * sub categories, and search with its tags. They also include new publications grouped by date,
 * popular magazines, and one magazine with its series. Two tests cover failures: an error answer
 * must surface as ApiException, and a stopped server must give null. The server is restarted in a
 * finally block so the other tests still reach it.
 */
package com.dravadex.ZcomReader.base.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dravadex.ZcomReader.base.exception.ApiException;
import com.dravadex.ZcomReader.vo.CategoryVO;
import com.dravadex.ZcomReader.vo.MagazineVO;
import com.dravadex.ZcomReader.vo.PageInfo;
import com.dravadex.ZcomReader.vo.SubCategoryVO;
import com.dravadex.ZcomReader.vo.TagVO;
import com.dravadex.ZcomReader.vo.TheLatestMagazineVO;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ReplacementServer;

/** The catalogue calls against the replacement server (stubs/data/catalog.json). */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("unchecked")
public class CatalogApiTest {

	@BeforeClass
	public static void startServer() throws Exception {
		ReplacementServer.start();
	}

	@Test
	public void pagesTheIssuesOfASubCategoryUnderItsNewestIssue() {
		// Page 1 holds 3 of the 5 issues, so there are 2 pages (5 issues at 3 per page). Page 2
		// starts with 1101.
		HashMap<String, Object> first = MagazineApi.loadMagazines("11", 1);
		HashMap<String, Object> second = MagazineApi.loadMagazines("11", 2);

		PageInfo<MagazineVO> pages = (PageInfo<MagazineVO>) first.get("pi");
		assertEquals(5, pages.getTotalCount());
		assertEquals(2, pages.getPageNum());
		// The top entry is returned next to the list, not as part of it.
		assertEquals(1105, ((MagazineVO) first.get("top")).getId());
		assertEquals(3, ((ArrayList<MagazineVO>) first.get("list")).size());
		assertEquals(1101, ((ArrayList<MagazineVO>) second.get("list")).get(0).getId());
	}

	@Test
	public void findsTheIssuesOfAScannedCode() {
		// The lookup takes the scanned 13-digit code and a page number, and returns the same top
		// and list keys as loadMagazines.
		HashMap<String, Object> found = MagazineDetailApi.fetchMagazineDetail("9771000000021", 1);

		assertEquals("Byte Monthly", ((MagazineVO) found.get("top")).getName());
		assertEquals(2101, ((ArrayList<MagazineVO>) found.get("list")).get(0).getId());
	}

	@Test
	public void listsTheMainCategories() {
		ArrayList<CategoryVO> categories = MainCategoryApi.fetchMainCategories().getList();

		assertEquals(3, categories.size());
		assertEquals("Fashion", categories.get(0).getMname());
	}

	@Test
	public void pagesTheSubCategoriesOfACategory() {
		// Page 2 of the sub-categories is requested; 4 sub-categories make 2 pages.
		PageInfo<SubCategoryVO> second = SubCategoryApi.loadSubCategory("1", 2);

		assertEquals(4, second.getTotalCount());
		assertEquals(2, second.getPageNum());
		assertEquals("Fabric and Form", second.getList().get(0).getSname());
	}

	@Test
	public void searchesNamesAndListsTheSearchTags() {
		PageInfo<SubCategoryVO> found = SearchApi.searchMagazines("weekly", 1);
		ArrayList<TagVO> tags = SearchApi.loadSearchTags().getList();

		assertEquals(1, found.getTotalCount());
		assertEquals("Style Weekly", found.getList().get(0).getSname());
		assertEquals("Style", tags.get(0).getTitle());
	}

	@Test
	public void groupsNewPublicationsByDate() {
		ArrayList<TheLatestMagazineVO> groups = NewPublicationApi.loadNewPublications().getList();

		assertEquals(3, groups.size());
		assertEquals("2024-02-02", groups.get(0).getDate());
		assertEquals(4, groups.get(0).getMagazines().size());
	}

	@Test
	public void listsThePopularMagazinesMostDownloadedFirst() {
		ArrayList<MagazineVO> popular = PopularMagazineApi.fetchPopularMagazines().getList();

		assertEquals(10, popular.size());
		assertEquals(1105, popular.get(0).getId());
	}

	@Test
	public void fetchesOneMagazineWithItsSeries() {
		MagazineVO magazine = MagazineService.fetchMagazine(1103);

		assertEquals("Style Weekly", magazine.getName());
		assertEquals("http://pkg.dl.reader.example/zip/1103.zip", magazine.getDownload_url());
		assertEquals(4, magazine.getSeries().size());
		assertEquals("Issue 5", magazine.getSeries().get(0).getPeriod());
	}

	@Test
	public void anErrorAnswerBecomesApiException() {
		try {
			// Id 9999 has no entry, so the server answers with a 404 error. The AssertionError is
			// not caught by the ApiException handler, so returning normally also fails the test.
			MagazineService.fetchMagazine(9999);
			throw new AssertionError("no ApiException");
		} catch (ApiException e) {
			assertTrue(e.getErrorMessage().contains("404"));
		}
	}

	@Test
	public void aServerThatIsDownGivesNullAfterTheRetries() throws Exception {
		ReplacementServer.stop();
		try {
			// With the server stopped, the call returns null instead of throwing.
			assertNull(MainCategoryApi.fetchMainCategories());
		} finally {
			ReplacementServer.start();
		}
	}
}
