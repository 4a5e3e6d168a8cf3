/*
 * Keeps bitmaps in memory under string keys in a synchronized, access-ordered LinkedHashMap and
 * tracks their total byte size in currentSize. Each put recomputes the limit as a quarter of the
 * free heap. It then evicts entries from the least recently accessed onwards until the total fits,
 * so the half-of-free-memory limit set in the constructor only shows up in the log.
 */
package com.sybetro.pubmodle.image;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 内存中图片的存储
 */
public class MemoryImageCache {

    /**
    * 存储的Map数据结构容器
    **/
    private Map<String, Bitmap> cache       = Collections.synchronizedMap(new LinkedHashMap<String, Bitmap>(
            10, 1.5f, true));// Last argument true for LRU ordering
    /**
    * 当前存储量/最大存储量
    */
    private long                currentSize = 0;
    private long                maxSize     = 1000 * 100;

    /**
     * 使用空闲内存的一半
     */
    public MemoryImageCache() {
        Log.d("MemoryCache", "freeMemory = " + Runtime.getRuntime().freeMemory());
        // freeMemory is the unused part of the heap that is currently allocated, which can be far
        // below the maximum the heap may grow to.
        setMaxSize(Runtime.getRuntime().freeMemory() / 2);
    }

    public void setMaxSize(long i) {
        maxSize = i;
        Log.i("MemoryCache", "MemoryCache will use up to " + maxSize / 1024. / 1024. + "MB");
    }

    public Bitmap get(String id) {
        try {
            if (!cache.containsKey(id)) {
                return null;
            }
            return cache.get(id);
        } catch (NullPointerException ex) {
            return null;
        }
    }

    public void put(String id, Bitmap bitmap) {
        try {
            // Locks the same object the synchronized map uses, so the size update, the insertion
            // and the trim happen as one step.
            synchronized (cache) {
            // Replacing a key first subtracts the old bitmap's size, so currentSize counts each
            // key once.
            if (cache.containsKey(id))
                currentSize -= sizeOf(cache.get(id));
            cache.put(id, bitmap);
            currentSize += sizeOf(bitmap);
            Log.d("MemoryCache", "缓存数量" + cache.keySet().size());
            trimToSize();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    private void trimToSize() {
        Log.i("MemoryCache", "cache size=" + currentSize + " length=" + cache.size());
        // The limit follows free memory at each put, so the same contents can fit once and be
        // trimmed at a later put.
        maxSize = Runtime.getRuntime().freeMemory() / 4;
        Log.i("MemoryCache",
                "存储的图片总容量 =" + currentSize + " 内存中限制容量 =" + maxSize);
        if (currentSize > maxSize) {
            // least recently accessed item will be the first one iterated
            Iterator<Map.Entry<String, Bitmap>> iter = cache.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Bitmap> entry = iter.next();
                // Eviction can reach the bitmap just added, the most recent entry, if removing the
                // older entries is not enough.
                currentSize -= sizeOf(entry.getValue());
                iter.remove();
                if (currentSize <= maxSize)
                    break;
            }
            Log.i("MemoryCache", "存储图片过多，删除部分图片");
        } else {
            Log.i("MemoryCache", "存储空间充足，继续存储图片");
        }
    }

    private long sizeOf(Bitmap object) {
        if (object == null) {
            return 0;
        }
        // Bytes per row times rows: a 250x250 ARGB_8888 bitmap has 1000-byte rows, so it counts as
        // 250000 bytes.
        return object.getRowBytes() * object.getHeight();
    }

}
