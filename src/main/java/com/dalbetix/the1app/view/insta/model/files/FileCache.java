/*
 * Keeps one process-wide, lazily created LRU map from download URL to the file saved for it.
 * downloadToFile fills it after each download that succeeds.
 */
package com.dalbetix.the1app.view.insta.model.files;

import android.util.LruCache;

import java.io.File;

public class FileCache {
    private static FileCache instance;

    private FileCache() {

    }

    public static FileCache getInstance() {
        if (instance == null) {
            instance = new FileCache();
        }
        return instance;
    }

    /**
     * The budget is one eighth of the maximum heap in KB, and each entry counts as its file's size
     * on disk in KB, so files under 1 KB count as zero.
     */
    private LruCache<String, File> cache = new LruCache<String, File>(((int) (Runtime.getRuntime().maxMemory() / 1024)) / 8) {
        @Override
        protected int sizeOf(String key, File value) {
            return (int) (value.length() / 1024);
        }
    };

    public void put(String key, File file) {
        // Only the first file stored for a key is kept; a later put with the same URL leaves the
        // entry unchanged.
        if (get(key) == null) {
            cache.put(key, file);
        }
    }

    public File get(String key) {
        return cache.get(key);
    }
}
