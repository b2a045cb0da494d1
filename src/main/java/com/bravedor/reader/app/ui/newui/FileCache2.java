/*
 * Limits a cache directory by total size and entry count, evicting the entries touched least
 * recently. entryTimes maps each file to its last-use time, while totalSize and entryCount hold
 * running totals shared with the CacheTrimmer thread started in the constructor. touchKey
 * refreshes a key's time, addEntry makes room for and records a new file, and deleteKey removes
 * one file and adjusts the totals. Files are named by the key's hashCode, so two keys with equal
 * hashes share one file.
 */
package com.bravedor.reader.app.ui.newui;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class FileCache2 {
	private final long	maxSize;
	private final int	maxCount;
	/**
	 * A synchronized wrapper. Iterating still needs an explicit lock on the map, which evictOldest
	 * takes.
	 */
	final Map<File, Long>	entryTimes;
	final AtomicLong	totalSize;
	final AtomicInteger	entryCount;
	//缓存文件夹
	protected File	cacheDir;
	final FileCache host;

	FileCache2(FileCache host, File cacheDir, long maxTotalSize, int maxTotalCount) {
		this.host = host;
		this.entryTimes = Collections.synchronizedMap(new HashMap<File, Long>());
		this.cacheDir = cacheDir;
		maxSize = maxTotalSize;
		maxCount = maxTotalCount;
		totalSize = new AtomicLong();
		entryCount = new AtomicInteger();
		startCleanupThread();
	}

	/**
	 * Sets both the file's modification time and the map entry, so the key becomes the newest for
	 * eviction. The map entry is written even if the file does not exist.
	 */
	File touchKey(String key) {
		File file = keyToFile(key);
		Long modificationTime = System.currentTimeMillis();
		file.setLastModified(modificationTime);
		entryTimes.put(file, modificationTime);
		return file;
	}

	private void startCleanupThread() {
		Thread cleanupThread = new Thread(new CacheTrimmer(this));
		cleanupThread.start();
	}

	// Evicts the oldest entries until both the count and the size limit leave room for the new file.
	void addEntry(File newFile) {
		int counter = entryCount.get();
		// For example, with maxCount 100 and 100 entries, one eviction brings the count to 99 and
		// the increment below restores 100.
		while (counter + 1 > maxCount) {
			long evictedSize;
			evictedSize = evictOldest();
			totalSize.addAndGet(-evictedSize);
			counter = entryCount.addAndGet(-1);
		}
		entryCount.addAndGet(1);
		long newSize = fileSize(newFile);
		long currentSize = totalSize.get();
		// For example, with maxSize 1000, a total of 900 and a 200-byte file, the oldest entries
		// are evicted until total plus 200 is at most 1000.
		while (currentSize + newSize > maxSize) {
			long evictedSize = evictOldest();
			currentSize = totalSize.addAndGet(-evictedSize);
		}
		totalSize.addAndGet(newSize);
		Long currentTime = System.currentTimeMillis();
		newFile.setLastModified(currentTime);
		entryTimes.put(newFile, currentTime);
	}

	/**
	 * Scans for the smallest timestamp under the map's lock, returning 0 when the map is empty.
	 * The size is read before deleting, since File.length() is 0 once the file is gone.
	 */
	private long evictOldest() {
		if (entryTimes.isEmpty()) {
			return 0L;
		}
		Set<Map.Entry<File, Long>> entries = entryTimes.entrySet();
		File leastRecent = null;
		Long leastRecentTime = null;
		synchronized (entryTimes) {
			for (Map.Entry<File, Long> entry : entries) {
				if (leastRecent == null) {
					leastRecent = entry.getKey();
					leastRecentTime = entry.getValue();
				} else {
					Long time = entry.getValue();
					// Strict less-than, so on equal times the entry met first in iteration is
					// kept.
					if (time < leastRecentTime) {
						leastRecent = entry.getKey();
						leastRecentTime = time;
					}
				}
			}
		}
		long fileSize = fileSize(leastRecent);
		if (leastRecent.delete()) {
			entryTimes.remove(leastRecent);
		}
		return fileSize;
	}

	long fileSize(File file) {
		return file.length();
	}

	File keyToFile(String key) {
		// The name is the decimal hashCode and may be negative; a key hashing to -42 maps to a
		// file named "-42".
		return new File(cacheDir, key.hashCode() + "");
	}

	final boolean deleteKey(String key) {
		File file = keyToFile(key);
		// The size is read before the delete, for the same reason as in evictOldest.
		long size = fileSize(file);
		// A deleted file leaves the map and the totals, so eviction never picks it again.
		if (!file.delete()) {
			return false;
		}
		entryTimes.remove(file);
		totalSize.addAndGet(-size);
		entryCount.addAndGet(-1);
		return true;
	}
}
