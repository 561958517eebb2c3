/*
 * Declares an empty class with no members or behavior.
 */
package com.daltalix.lang.jp.kana;

public class KanaBase {
}
