/*
 * Static helpers that derive position checks and moves for an ExoPlayer DownloadCursor from
 * getCount, getPosition and moveToPosition, with -1 as before the first row and count as after the
 * last.
 */
package com.garlario.flash.obfuscated;

import com.google.android.exoplayer2.offline.DownloadCursor;

/**
 * Download游标工具类 - 基于DownloadCursor位置的辅助方法
 */
public abstract class DownloadCursorUtils {
    
    // ========== 位置检查方法 ==========
    
    /**
     * 是否在第一个位置之前
     */
    public static boolean isBeforeFirst(DownloadCursor cursor) {
        // An empty cursor counts as both before-first and after-last, whatever its position.
        if (cursor.getCount() == 0) {
            return true;
        }
        return cursor.getPosition() == -1;
    }
    
    /**
     * 是否在最后一个位置之后
     */
    public static boolean isAfterLast(DownloadCursor cursor) {
        if (cursor.getCount() == 0) {
            return true;
        }
        return cursor.getPosition() == cursor.getCount();
    }
    
    /**
     * 是否在第一个位置
     */
    public static boolean isFirst(DownloadCursor cursor) {
        // With count 0 and position 0 this is false, since an empty cursor has no first row.
        return cursor.getPosition() == 0 && cursor.getCount() != 0;
    }
    
    /**
     * 是否在最后一个位置
     */
    public static boolean isLast(DownloadCursor cursor) {
        int count = cursor.getCount();
        return cursor.getPosition() == (count - 1) && count != 0;
    }
    
    // ========== 移动位置方法 ==========
    
    /**
     * 移动到第一个位置
     */
    public static boolean moveToFirst(DownloadCursor cursor) {
        return cursor.moveToPosition(0);
    }
    
    /**
     * 移动到最后一个位置
     */
    public static boolean moveToLast(DownloadCursor cursor) {
        // With count 0 the target position is -1.
        return cursor.moveToPosition(cursor.getCount() - 1);
    }
    
    /**
     * 移动到下一个位置
     */
    public static boolean moveToNext(DownloadCursor cursor) {
        // Steps one from the current position; from the last row the target equals count, the
        // after-last position.
        return cursor.moveToPosition(cursor.getPosition() + 1);
    }
    
    /**
     * 移动到上一个位置
     */
    public static boolean moveToPrevious(DownloadCursor cursor) {
        return cursor.moveToPosition(cursor.getPosition() - 1);
    }
}
