/*
 * Calls to track(category, action) return at once and have no effect.
 */
package com.bravedor.reader.uiupdate;

class Tracker {
	public static void track(String category, String action) {
	}
}
