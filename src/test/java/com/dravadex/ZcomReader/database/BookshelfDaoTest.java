/*
 * Tests the bookshelf DAOs on a DatabaseHelper built on the Robolectric application. It covers
 * MagazineDao's rows and download states, the info file written for a new magazine with an icon,
 * and FavoriteDao's add, list and delete. Each test makes its own DAO on the shared helper field.
 */
package com.dravadex.ZcomReader.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import com.dravadex.ZcomReader.vo.FavoriteVO;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookshelfDaoTest {

	private final DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());

	/**
	 * Builds a magazine whose name and download URL are derived from the id.
	 */
	private static MagazineVO magazine(int id, int state) {
		MagazineVO vo = new MagazineVO();
		vo.setId(id);
		vo.setName("Mag " + id);
		vo.setDownloadState(state);
		vo.setDownloadUrl("http://pkg.dl.reader.example/zip/" + id + ".zip");
		return vo;
	}

	@Test
	public void shelfKeepsRowsWithTheirDownloadStates() {
		MagazineDao dao = new MagazineDao(helper);
		dao.save(magazine(7, 2));
		dao.save(magazine(8, 0));
		// Saving id 7 again replaces its row, so its state reads 1 and the shelf holds two rows,
		// not three.
		dao.save(magazine(7, 1));
		dao.updateState(8, 3);

		assertEquals(1, dao.getMagazine(7).getDownloadState());
		ArrayList<MagazineVO> shelf = dao.getAllMagazines();
		assertEquals(2, shelf.size());
		assertEquals(7, shelf.get(0).getId());
		assertEquals(3, shelf.get(1).getDownloadState());
		// There is one unread row before markRead(8) and none after, so only row 8 was counted.
		assertEquals(1, dao.countUnread());
		dao.markRead(8);
		assertEquals(0, dao.countUnread());

		dao.deleteMagazine(7);
		assertNull(dao.getMagazine(7));
	}

	@Test
	public void aNewShelfMagazineWithItsIconIsKeptInItsInfoFile() throws Exception {
		// The info file lives on external storage, so the shadow reports that storage as mounted
		// first.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MagazineVO vo = magazine(9, 1);
		vo.setIcon(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
		new MagazineDao(helper).save(vo);
		File info = new File(Environment.getExternalStorageDirectory(), ".com.dravadex.reader/9/info.mag");
		// The file holds a serialized MagazineVO, which is read back with ObjectInputStream.
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(info))) {
			assertEquals("Mag 9", ((MagazineVO) in.readObject()).getName());
		}
	}

	@Test
	public void favoritesAreAddedListedAndDeleted() {
		FavoriteDao dao = new FavoriteDao(helper);
		dao.addFavorite(new FavoriteVO(11, 7, "First", "Mag 7"));
		dao.addFavorite(new FavoriteVO(12, 7, "Second", "Mag 7"));
		dao.addFavorite(new FavoriteVO(21, 8, "Other", "Mag 8"));

		ArrayList<FavoriteVO> all = dao.getFavorites();
		assertEquals(3, all.size());
		// The favorite added last, 21, is listed first.
		assertEquals(21, all.get(0).getaId());
		assertEquals("Mag 8", all.get(0).getMagName());

		dao.deleteByArticleId(21);
		// After deletion, getFavorite returns a record whose magId is 0 rather than null.
		assertEquals(0, dao.getFavorite(21).getMagId());
		dao.deleteByMagId(7);
		// Deleting by magazine 7 removes its two favorites, leaving none.
		assertEquals(0, dao.getFavorites().size());
	}
}
