package com.daltalix.lang.jp.kana.model;

import java.io.Serializable;

/**
 * 假名数据项（音点）
 *
 */
public class KanaItem implements Serializable {
	private String kana; // 假名字符串
	private String katakana; // 片假名
	private String romaji; // 罗马字
	private String note; // 注释
	private String example; // 示例
	
	/**
	 * 构造
	 * @param aKana 假名字符串
	 * @param aKatakana 片假名
	 * @param aRomaji 罗马字
	 */
	public KanaItem(String aKana, String aKatakana, String aRomaji) {
		// Implements Serializable, so field names and types form part of any stored or passed form
		// of this item.
		super();
		
		kana = aKana;
		katakana = aKatakana;
		romaji = aRomaji;
		
		// Note and example start empty rather than null, so callers can read them before they are
		// set.
		note = "";
		example = "";
	}

	/** 获取假名字符串 */
	public String getKana() {
		return kana;
	}
	
	/** 设置注释 */
	public void setNote(String note) {
		this.note = note;
	}

	/** 获取片假名 */
	public String getKatakana() {
		return katakana;
	}
	
	/** 设置示例 */
	public void setExample(String example) {
		this.example = example;
	}

	/** 获取罗马字 */
	public String getRomaji() {
		return romaji;
	}
	
	/** 获取注释 */
	public String getNote() {
		return note;
	}
	
	/** 获取示例 */
	public String getExample() {
		return example;
	}

}
