package com.bravedor.reader.app.ui;

/**
 * Keeps at most five strings keyed by Long and evicts the least recently used one.
 */
class StringLruCache extends android.support.v4.util.LruCache<Long, String> {

    public StringLruCache() {
        super(5);
    }
}
