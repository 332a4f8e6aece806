/*
 * Stores downloaded magazines in the MyMag table and turns rows into MagazineVO objects. Each
 * method takes its own hold on the database from DatabaseHelper and closes it before returning.
 * Writes that change rows by magId (updateState, the insert in save, deleteMagazine) run under one
 * static lock shared by all instances, while reads, markRead and deleteDummyMagazine do not. The
 * three readers fill a missing imageUrl with a cover path under the application root directory, so
 * callers get a cover path string.
 */
package com.dravadex.ZcomReader.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.utils.file.FileUtils;
import com.dravadex.ZcomReader.utils.file.ObjectFileUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;
import java.util.ArrayList;
import java.util.Vector;

public final class MagazineDao {

	/**
	 * Static, so separate MagazineDao instances still exclude each other's writes; an empty array
	 * is enough as a monitor.
	 */
	private static final byte[] lock = new byte[0];

	private DatabaseHelper dbHelper;

	public MagazineDao(DatabaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public int countUnread() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		int count = 0;
		// Counts rows in state 3 that have never been marked read; markRead sets lastReadTime,
		// which drops a row from this count.
		String sql = "select count(*) from MyMag where lastReadTime is null "
				+ " and state=3";
		Cursor cursor = db.rawQuery(sql, null);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0 && cursor.moveToNext()) {
					count = cursor.getInt(0);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return count;
	}

	public MagazineVO getMagazine(int magId) {
		// Stays null when no row has this magId; save relies on that to choose between update and
		// insert.
		MagazineVO mag = null;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "select magId,state,downloadUrl,notifyId,magName,description,period,pubDate,imageUrl from MyMag where magId ="
				+ magId;
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				// magId is the primary key, so at most one row matches and only the first is read.
				cursor.moveToNext();
				mag = new MagazineVO();
				mag.setId(cursor.getInt(0));
				mag.setDownloadState(cursor.getInt(1));
				mag.setDownloadUrl(cursor.getString(2));
				mag.setDownloadNotifyId(cursor.getInt(3));
				mag.setName(cursor.getString(4));
				mag.setIntro(cursor.getString(5));
				mag.setPeriod(cursor.getString(6));
				mag.setDate(cursor.getString(7));
				String imageUrl = cursor.getString(8);
				// Fallback cover, e.g. for magId 42: <root>/42/articlemisc/cover/42.jpg, where
				// <root> is the application's root directory.
				if (imageUrl == null || "".equals(imageUrl)) {
					mag.setImage_cover(ZcomReaderApplication.getInstance()
							.getRootDir() + File.separator + magId
							+ File.separator + "articlemisc" + File.separator
							+ "cover" + File.separator + magId + ".jpg");
				} else {
					mag.setImage_cover(imageUrl);
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return mag;
	}

	public Vector<MagazineVO> getMagazinesByState(int[] states) {
		Vector<MagazineVO> magazineVOs = new Vector<MagazineVO>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sb = new StringBuilder(
				"select magId ,state,downloadUrl,notifyId,magName,description,period,pubDate,imageUrl from MyMag  ");
		// For states {1, 3} the loop builds "1 ,3 ,", the trailing comma is cut, giving where
		// state in ( 1 ,3  ); a null or empty array skips the filter and returns every row.
		if (states != null && states.length > 0) {
			sb.append(" where state in ( ");
			StringBuffer sbf = new StringBuffer("");
			int len = states.length;
			for (int i = 0; i < len; i++) {
				sbf.append(states[i] + " ,");
			}
			sb.append(sbf.substring(0, sbf.length() - 1));
			sb.append(" ) ");
		}
		sb.append(" order by magId desc ");
		Cursor cursor = db.rawQuery(sb.toString(), null);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						MagazineVO magazineVO = new MagazineVO();
						magazineVO.setId(cursor.getInt(0));
						magazineVO.setDownloadState(cursor.getInt(1));
						magazineVO.setDownloadUrl(cursor.getString(2));
						magazineVO.setDownloadNotifyId(cursor.getInt(3));
						magazineVO.setName(cursor.getString(4));
						magazineVO.setIntro(cursor.getString(5));
						magazineVO.setPeriod(cursor.getString(6));
						magazineVO.setDate(cursor.getString(7));
						String imageUrl = cursor.getString(8);
						if (imageUrl == null || "".equals(imageUrl)) {
							imageUrl = ZcomReaderApplication.getInstance()
									.getRootDir()
									+ File.separator
									+ magazineVO.getId()
									+ File.separator
									+ "articlemisc"
									+ File.separator
									+ "cover"
									+ File.separator + magazineVO.getId()
									+ ".jpg";
						}
						magazineVO.setImage_cover(imageUrl);

						magazineVOs.add(magazineVO);
					}
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return magazineVOs;

	}

	public void updateState(int magId, int state) {
		synchronized (lock) {
			// State 3 also stamps downloadFinishTime with SQLite's datetime(), the current UTC
			// time as text; other states leave it unchanged.
			String sql = "update myMag set state="
					+ state
					+ (state == 3 ? " , downloadFinishTime=datetime()"
							: "") + " where magId=" + magId;
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try {
				db.execSQL(sql);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	/**
	 * Upserts by magId. For an existing row only state is written to the table; the stored name,
	 * URL, intro, period, date and cover are copied into the passed object, replacing the caller's
	 * values, and its notifyId is not saved.
	 */
	public void save(MagazineVO magazine) {
		MagazineVO curobj = getMagazine(magazine.getId());
		if (curobj != null) {
			magazine.setName(curobj.getName());
			magazine.setDownloadUrl(curobj.getDownloadUrl());
			magazine.setIntro(curobj.getIntro());
			magazine.setPeriod(curobj.getPeriod());
			magazine.setDate(curobj.getDate());
			magazine.setImage_cover(curobj.getImage_cover());

			updateState(magazine.getId(), magazine.getDownloadState());
		} else {
			synchronized (lock) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				ContentValues contentValues = new ContentValues();

				contentValues.put("magId", Integer.valueOf(magazine.getId()));
				contentValues.put("state", magazine.getDownloadState());
				contentValues.put("downloadFinishTime",
						System.currentTimeMillis() + "");
				contentValues.put("downloadUrl", magazine.getDownloadUrl());
				contentValues.put("notifyId", magazine.getDownloadNotifyId());
				contentValues.put("magName", magazine.getName());
				contentValues.put("description", magazine.getIntro());
				contentValues.put("period", magazine.getPeriod());
				contentValues.put("pubDate", magazine.getDate());
				contentValues.put("imageUrl", magazine.getImage_cover());

				// insert returns -1 instead of throwing on a constraint failure such as a
				// duplicate magId, and the file below is still written.
				db.insert("myMag", null, contentValues);
				if (db != null) {
					db.close();
				}
			}

			// 单独保存该杂志的信息
			if (FileUtils.isExternalStorageAvailable()) {

				// The info.mag file is written only for new magazines and only when external
				// storage is available. For id 42 the directory is <external>/.com.dravadex.reader/42.
				String path = Environment.getExternalStorageDirectory()
						+ File.separator + ".com.dravadex.reader" + File.separator
						+ magazine.getId();
				ObjectFileUtils.saveMagazine(path, "info.mag", magazine);
			}
		}
	}

	public ArrayList<MagazineVO> getAllMagazines() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ArrayList<MagazineVO> magazines = new ArrayList<MagazineVO>();
		// downloadUrl and notifyId are not selected, so those fields stay unset in the returned
		// objects.
		StringBuilder sb = new StringBuilder(
				"select magId,magName,state,description,period,pubDate,imageUrl from MyMag ");
		// Sorts by state ascending, then most recently read first, then most recently finished;
		// SQLite puts NULLs last in descending order, so never-read magazines follow read ones
		// within a state.
		sb.append(" order by state,lastReadTime desc,downloadFinishTime desc");
		Cursor cursor = db.rawQuery(sb.toString(), null);
		try {
			if (cursor != null) {
				if (cursor.getCount() > 0) {
					while (cursor.moveToNext()) {
						MagazineVO magazineVO = new MagazineVO();
						magazineVO.setId(cursor.getInt(0));
						magazineVO.setName(cursor.getString(1));
						magazineVO.setDownloadState(cursor.getInt(2));
						magazineVO.setIntro(cursor.getString(3));
						magazineVO.setPeriod(cursor.getString(4));
						magazineVO.setDate(cursor.getString(5));

						String imageUrl = cursor.getString(6);
						if (imageUrl == null || "".equals(imageUrl)) {
							imageUrl = ZcomReaderApplication.getInstance()
									.getRootDir()
									+ File.separator
									+ magazineVO.getId()
									+ File.separator
									+ "articlemisc"
									+ File.separator
									+ "cover"
									+ File.separator + magazineVO.getId()
									+ ".jpg";

						}
						magazineVO.setImage_cover(imageUrl);
						magazines.add(magazineVO);
					}
				}
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return magazines;
	}

	public void deleteMagazine(int magId) {
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			// Favorite rows with this magId are not touched here; FavoriteDao.deleteByMagId
			// removes those.
			db.execSQL("delete from myMag where magId=" + magId);
			if (db != null) {
				db.close();
			}
		}
	}

	public void deleteDummyMagazine() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Deletes only the row with this fixed magId and, unlike deleteMagazine, runs outside
		// lock.
		db.execSQL("delete from myMag where magId=999999999");
		if (db != null) {
			db.close();
		}
	}

	public void markRead(int magId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Setting lastReadTime takes the row out of countUnread and moves it ahead in
		// getAllMagazines order within its state.
		String sql = "update MyMag set lastReadTime=datetime() where magId="
				+ magId;
		try {
			db.execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}

	}
}
