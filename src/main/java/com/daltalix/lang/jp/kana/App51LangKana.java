/*
 * Keeps a static reference to the running Application for global resource access and installs the
 * kana database in onCreate. getAppResources throws NullPointerException if called before onCreate
 * sets the instance.
 */
package com.daltalix.lang.jp.kana;

import android.app.Application;
import android.content.res.Resources;

import com.daltalix.lang.jp.kana.database.KanaDatabase;

import java.io.IOException;

public class App51LangKana extends Application {
	
	private static App51LangKana instance = null;
	
	public static App51LangKana getInstance() {
		return instance;
	}
	
	public static Resources getAppResources() {
		return instance.getResources();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		copyDatabase();
	}
	
	private void copyDatabase() {
		KanaDatabase kanaDatabase = new KanaDatabase(this);
		try {
			kanaDatabase.installDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
