/*
 * Copies a bundled SQLite file from the app's assets into a "databases" folder beside the app's
 * files directory when it cannot be opened there, then opens it read-write and answers lookups
 * keyed by a hex form of each string's characters. Callers run installDatabase, then openDatabase,
 * before getStatus, findRecord or markPurchased, which return defaults or do nothing while the
 * instance's database field is unset or closed. The file path is a static field reset by every
 * constructor call.
 */
package com.daltalix.lang.jp.kana.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.daltalix.lang.jp.kana.KanaAccessLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KanaDatabase extends SQLiteOpenHelper {
	private static String databasePath = "";
	private static String databaseFile = "kana.sqlite";	
	private static String assetFolder = "db";
	
	private SQLiteDatabase database;
	private final Context context;
	
	/**
	 * 构造
	 * @param aContext
	 */
	public KanaDatabase(Context aContext) {
		super(aContext, databaseFile, null, 1);
		context = aContext;
		
		File sdDir = new File(context.getFilesDir().getParent(), "databases");
		// The path is static, so every instance uses the path set by the most recent construction.
		databasePath = (new File(sdDir, databaseFile)).getAbsolutePath();
	}
	
	/**
	 * 数据库文件是否存在
	 * @return boolean
	 */
	private boolean databaseExists() {
		SQLiteDatabase tempdb = null;
		try {
			// Any open failure counts as "not present", whatever its cause.
			tempdb = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e) {
			
		}
		if (tempdb != null) {
			tempdb.close();
		}
		
		return (tempdb == null) ? false : true;
	}
	
	/**
	 * 转换为unicode码
	 * @param s
	 * @return string
	 */
	private static String toHex(String s) {  
	    String str = "";  
	    for (int i = 0; i < s.length(); i++) {  
	        char ch = s.charAt(i);  
	        // Each char becomes unpadded lowercase hex with no separator, so "あ" (U+3042) gives
	        // "3042" and "a" gives "61"; an empty key gives "", which callers skip.
	        str = str +  String.format("%x", (int)ch); 
	    }  
	    return str;  
	}
	
	/**
	 * 拷贝资源数据库到应用目录
	 * @throws IOException
	 */
	private void copyFromAssets() throws IOException {
		InputStream myInput = context.getAssets().open(
				assetFolder + File.separator + databaseFile);
		OutputStream myOutput = new FileOutputStream(databasePath);
		
		byte[] buffer = new byte[1024];
		int size = 0;
		// read returns -1 at end of stream, which ends the loop.
		while ((size = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, size);			
		}
		
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
	}
	
	/**
	 * 获取状态
	 * @param key 原始字符串，内部转为unicode码查询
	 * @return 返回状态值
	 */
	public KanaAccessLevel getStatus(String key) {
		// Stays eLock when no database is open.
		KanaAccessLevel ret = KanaAccessLevel.eLock;
		
		if (database != null && database.isOpen()) {
			String u = toHex(key);
			
			int status = KanaAccessLevel.eLock.getValue();
			if (u.length() > 0) {
				// The join counts a kana_map row only when kana_user holds a row with the same
				// name and date; with no match, status keeps the eLock value.
				String query = String.format("select A.* from kana_map A, kana_user B where A.name = B.name and A.date = B.date and A.name = \"%s\";", u);
				Cursor cursor = database.rawQuery(query, null);
				if (cursor.moveToNext()) {
					status = cursor.getInt(cursor.getColumnIndex("status"));
				}
				cursor.close();
			}
			
			ret = KanaAccessLevel.fromValue(status);
		}
		
		return ret;
	}
	
	/**
	 * 安装数据库
	 * @throws IOException
	 */
	public void installDatabase() throws IOException {
		boolean doInstall = !databaseExists();
		if (doInstall) {
			// Lets the helper create its database file, and so its folder, before copyFromAssets
			// writes to the path.
			getReadableDatabase();
			try {
				copyFromAssets();
			} catch (IOException ex) {
				// A copy failure surfaces as an unchecked Error, not the declared IOException.
				throw new Error("Error copying database");
			}
		}
	}
	
	/**
	 * 以读写方式打开数据库
	 * @return SQLiteDatabase
	 * @throws SQLException
	 */
	public SQLiteDatabase openDatabase() throws SQLException {
		// If the file cannot be opened, the field keeps its previous value, which may be null.
		if (databaseExists()) {
			database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
		}
		
		return database;
	}
	
	/**
	 * 查找key对应的记录
	 * @param key 原始字符串，内部转为unicode码查询
	 * @return 返回记录
	 */
	public KanaRecord findRecord(String key) {
		KanaRecord ret = null;
		
		if (database != null && database.isOpen()) {
			String u = toHex(key);
			if (u.length() > 0) {
				String query = String.format("select * from kana_map where name = \"%s\";", u);
				Cursor cursor = database.rawQuery(query, null);
				if (cursor.moveToNext()) {
					ret = new KanaRecord();
					ret.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
					ret.setPrice(cursor.getInt(cursor.getColumnIndex("price")));
					// The record holds the hex key, not the original string.
					ret.setKey(u);
				}
				cursor.close();
			}
		}
		
		return ret;
	}
	
	public void markPurchased(String key) {
		if (database != null && database.isOpen()) {
			String u = toHex(key);
			if (u.length() > 0) {
				// The update must run first: it stamps the date that the insert then copies, so
				// the new kana_user row matches the join in getStatus.
				String command = String.format("update kana_map set status=%d, date=CURRENT_TIMESTAMP where name = \"%s\";", 
						KanaAccessLevel.ePurchase.getValue(), u);
				database.execSQL(command);
				
				command = String.format("insert into kana_user(name, date)  select name, date from kana_map where name = \"%s\";", u);
				database.execSQL(command);
			}
		}
	}

	/** 关闭数据库 */
	@Override
	public synchronized void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
		
		// Cleared so later queries fall back to their defaults until openDatabase runs again.
		database = null;
		super.close();
	}	
}
