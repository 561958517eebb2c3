/*
 * Maps the access levels to integer codes 9, 8 and 7. fromValue reverses getValue, and any value
 * other than 9 or 8 becomes eLock, so unknown codes stay locked.
 */
package com.daltalix.lang.jp.kana;

/**
 * 此类用于描述一个假名的访问等级。 在程序中我们规定一个假名：
 * 
 * 1. 是否需要购买
 * 2. 是否需要解锁
 *
 * 从而决定用户是否需要付费才能使用。
 * 
 */
public enum KanaAccessLevel {

	// 可以免费使用
	eFree(9),

	// 需要购买，购买之后才可以使用
	ePurchase(8),

	// 需要一定的积分或者解锁码才可以解锁
	eLock(7),

	;

	private int level = 0;

	private KanaAccessLevel(int level) {
		this.level = level;
	}

	public static KanaAccessLevel fromValue(int value) {
		KanaAccessLevel kal;
		switch (value) {
		case 9:
			kal = eFree;
			break;

		case 8:
			kal = ePurchase;
			break;

		default:
			kal = eLock;
			break;
		}

		return kal;
	}

	public int getValue() {
		return level;
	}
}
