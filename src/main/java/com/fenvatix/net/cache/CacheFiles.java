/*
 * Modification time is the only age signal here. touchFile refreshes it on use, trimCacheFiles
 * sorts by it to delete the oldest files under disk pressure, and deleteExpiredFiles compares it
 * against a seven-day limit.
 */
package com.fenvatix.net.cache;

import android.os.StatFs;
import android.util.Log;

import com.fenvatix.common.io.FileStore;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 1.磁盘缓存检查策略,缓存超过1000M或剩余空间不足500M时进行清理 2.删除七天内没有使用的文件 3.对使用的文件作最后修改时间更新
 */
public class CacheFiles {
	private static String logTag = "BitmapSaveFileTools";
	public static String cacheTempDir = "/fenvatix/data/.fenvatix_cache_temp/";

	/**
	 * Computed as block size times available blocks on the FileStore root volume.
	 */
	private static long getAvailableSpace() { //dta目录剩余缓存空间
		StatFs stat = new StatFs(FileStore.getInstance().getRootPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return blockSize * availableBlocks;
	}

	//更新最后修改时间
	public static void touchFile(String fileName) {
		File f = new File(fileName);
		if (f.exists()) {
			f.setLastModified(System.currentTimeMillis());
		}
	}

	/**
	 * Only direct children are listed, and a missing or unlistable directory returns at once.
	 */
	public static void trimCacheFiles(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		if (files == null)
			return;

		long sumLen = 0;
		//计算目录大小
		for (int i = 0; i < files.length; i++) {
			if (files[i].getAbsolutePath().contains(cacheTempDir)) {
				sumLen += files[i].length();
			}
		}

		//缓存超过1000M或剩余空间不足500M时清理
		if (sumLen > 1024 * 1024 * 1000 || 1024 * 1024 * 500 > getAvailableSpace()) {// 1000M
			// Deletes 40% of the entries, rounded down, plus one: 10 files give 5, and 1 file
			// gives 1. For an empty listing the cap turns 1 into 0.
			int num = (int) (files.length * 0.4 + 1);
			if (num > files.length)
				num = files.length;
			//排序 删除最后修改的日期排序 删除最后修改时间早的
			Arrays.sort(files, new FileAgeComparator());

			Log.i(logTag, "Clear some expiredcache files ");
			for (int i = 0; i < num; i++) {
				if (files[i].getAbsolutePath().contains(cacheTempDir)) {
					files[i].delete();
				}
			}
		}
	}

	public static void deleteExpiredFiles(String path) {
		File file = new File(path);
		File[] files = file.listFiles();
		if (files == null)
			return;

		for (int i = 0; i < files.length; ++i) {
			if (!files[i].getAbsolutePath().contains(cacheTempDir)) {
				// Seven days is 604,800,000 ms, and only entries whose path lacks the cacheTempDir
				// text reach this check.
				if (System.currentTimeMillis() - files[i].lastModified() > 7 * 24 * 60 * 60 * 1000L) {
					Log.i(logTag, "Clear some expiredcache files ");
					files[i].delete();
				}
			}
		}
	}

	static class FileAgeComparator implements Comparator {

		public int compare(Object o1, Object o2) {
			return compareByModified((File) o1, (File) o2);
		}

		public int compareByModified(File file, File tOther) {
			return (file.lastModified() > tOther.lastModified() ? 1 : (file.lastModified() == tOther.lastModified() ? 0 : -1));
		}
	}
}
