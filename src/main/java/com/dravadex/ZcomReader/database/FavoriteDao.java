/*
 * Reads and writes saved articles in the Favorite table, keyed by article id. Every method takes
 * its own hold from DatabaseHelper.getWritableDatabase, runs one statement and closes that hold in
 * finally, so no state is kept between calls beyond the helper. The stored subhead column is read
 * into and written from the value object's magName field.
 */
package com.dravadex.ZcomReader.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dravadex.ZcomReader.vo.FavoriteVO;

import java.util.ArrayList;

public final class FavoriteDao {

	private DatabaseHelper dbHelper;

	public FavoriteDao(DatabaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	public ArrayList<FavoriteVO> getFavorites() {
		ArrayList<FavoriteVO> favorites = new ArrayList<FavoriteVO>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		try {
			// Ordering by the row id puts the newest inserts first.
			String sql = "SELECT aId,title,magId,subhead FROM Favorite order by id desc";
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					FavoriteVO favoriteVO = new FavoriteVO();

					int aId = cursor.getInt(0);
					String title = cursor.getString(1);
					int magId = cursor.getInt(2);
					String subhead = cursor.getString(3);

					favoriteVO.setaId(aId);
					favoriteVO.setMagId(magId);
					favoriteVO.setTitle(title);
					favoriteVO.setMagName(subhead);

					favorites.add(favoriteVO);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return favorites;
	}

	/**
	 * Removes every row with that article id; SQL errors are printed and not rethrown.
	 */
	public void deleteByArticleId(int aId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "DELETE FROM Favorite WHERE aId =" + aId;
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Nothing checks for an existing row, so saving the same article twice gives two rows, and
	 * getFavorites lists both.
	 */
	public void addFavorite(FavoriteVO favoriteVO) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put("aId", favoriteVO.getaId());
		contentValues.put("title", favoriteVO.getTitle());
		contentValues.put("magId", favoriteVO.getMagId());
		contentValues.put("subhead", favoriteVO.getMagName());

		try {
			db.insert("Favorite", null, contentValues);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Always returns an object: with no match it is a fresh FavoriteVO whose fields were never
	 * set, so callers can't tell absence from null. With several rows for the same aId, the loop
	 * overwrites the fields and the last row read wins.
	 */
	public FavoriteVO getFavorite(int aId) {
		FavoriteVO favoriteVO = new FavoriteVO();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		String sql = "select title,magId,subhead from Favorite where aId="
				+ aId;
		try {
			cursor = db.rawQuery(sql, null);
			if (cursor != null && cursor.getCount() > 0) {
				for (int i = 0; i < cursor.getCount(); i++) {
					cursor.moveToPosition(i);
					String title = cursor.getString(0);
					int magId = cursor.getInt(1);
					String name = cursor.getString(2);

					favoriteVO.setaId(aId);
					favoriteVO.setMagId(magId);
					favoriteVO.setTitle(title);
					favoriteVO.setMagName(name);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return favoriteVO;
	}

	/**
	 * Removes every favorite whose magId matches, across all of that magazine's articles.
	 */
	public void deleteByMagId(int magId) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		String sql = "DELETE FROM Favorite WHERE magId =" + magId;
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

}
