/*
 * Stand-in for the U8 channel SDK's array helper.
 */
package com.u8.sdk.utils;

public class Arrays {

	public static <T> boolean contain(T[] array, T value) {
		for (T item : array) {
			if (item.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
