/*
 * Declares an empty final class with no members or behavior.
 */
package com.daltalix.lang.ads;

public final class AdHolder {
}
