package com.daltalix.lang.jp.kana.database;

/**
 * Kana数据类
 *
 */
public class KanaRecord {
	/**
	 * Holds the hex-encoded key, not the original string.
	 */
	private String key = "";
	private int price = 0;
	/**
	 * Raw status value as stored in kana_map, the same integer KanaAccessLevel uses.
	 */
	private int status = 0;
	
	/**
	 * 构造
	 */
	public KanaRecord() {
		super();
	}

	/**
	 * 获取价格
	 * @return int
	 */
	public int getPrice() {
		return price;
	}
	
	/** 设置价格 */
	public void setPrice(int price) {
		this.price = price;
	}

	/** 设置key */
	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * 获取状态
	 * @return 状态
	 */
	public int getStatus() {
		return status;
	}
	
	/** 设置状态 */
	public void setStatus(int status) {
		this.status = status;
	}
}
