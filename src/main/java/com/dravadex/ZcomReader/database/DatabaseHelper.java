/*
 * Opens the app's SQLite file at schema version 12, creates the MyMag and Favorite tables on first
 * use, and migrates older files in onUpgrade. The DAOs in this package share one helper and call
 * getWritableDatabase then close for every operation, so the extra reference taken there keeps one
 * DAO's close from ending another's.
 */
package com.dravadex.ZcomReader.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes Android call onUpgrade with the stored version, so each bump needs
	 * a matching case there.
	 */
	private static final int DATABASE_VERSION = 12;

	public DatabaseHelper(Context context) {
		super(context, "ZcomApps.db", null, DATABASE_VERSION);
	}

	/**
	 * Each caller gets its own hold on the shared database, so a DAO closing it after its call
	 * releases that hold only and does not close it under another thread's query.
	 */
	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		SQLiteDatabase db = super.getWritableDatabase();
		db.acquireReference();
		return db;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String tableName = "MyMag";
		// magId is the primary key, so a second insert with the same magId fails.
		String createMagSql = "CREATE TABLE " + tableName
				+ " ( magId INTEGER PRIMARY KEY"
				+ ", magName VARCHAR "
				+ ", description VARCHAR  "
				+ ", period VARCHAR, "
				+ "pubDate DATE, "
				+ "state INTEGER "
				+ ", lastReadTime DATE, "
				+ "downloadFinishTime DATA ,downloadUrl TEXT ,notifyId INTEGER, imageUrl VARCHAR);";
		db.execSQL(createMagSql);

		tableName = "Favorite";
		String createFavoriteSql = "CREATE TABLE " + tableName
				+ " (id INTEGER PRIMARY KEY  NOT NULL , aId INTEGER, title VARCHAR, magId INTEGER, subhead VARCHAR)";

		db.execSQL(createFavoriteSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Files at version 8 or below are dropped and rebuilt, losing their rows. Versions 9 and
		// 10 fall through into 11, so a version-9 file gets the Favorite column and then the MyMag
		// imageUrl column.
		switch(oldVersion ) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			db.execSQL("DROP TABLE IF EXISTS mag");
			db.execSQL("DROP TABLE IF EXISTS Favorite");
			db.execSQL("DROP TABLE IF EXISTS myMag");
			db.execSQL("DROP TABLE IF EXISTS article");
			db.execSQL("DROP TABLE IF EXISTS articleText");
			db.execSQL("DROP TABLE IF EXISTS myCategory");
			db.execSQL("DROP TABLE IF EXISTS ArticleContent");
			db.execSQL("DROP TABLE IF EXISTS setting");
			db.execSQL("DROP TABLE IF EXISTS UserLogin");
			db.execSQL("DROP TABLE IF EXISTS UserBindWeibo");
			db.execSQL("DROP TABLE IF EXISTS ResumeDownloadTask");
			onCreate(db);
			// the recreated tables already have the current columns
			break;
		case 9:
		case 10:
			db.execSQL("DROP TABLE IF EXISTS mag");
			db.execSQL("ALTER TABLE Favorite ADD COLUMN subhead INTEGER");
		case 11:
			db.execSQL("ALTER TABLE MyMag ADD COLUMN imageUrl VARCHAR");
			break;
		default:
			break;
		}
	}
}
