/*
 * Declares an empty final class with no members or behavior.
 */
package com.daltalix.lang.jp.kana;

public final class KanaPlaceholder {
}
