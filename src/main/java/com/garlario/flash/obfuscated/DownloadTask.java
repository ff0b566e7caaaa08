/*
 * Plain mutable holder for a single download's state, with no logic, so other code reads and
 * writes its public fields directly.
 */
package com.garlario.flash.obfuscated;

import java.io.BufferedInputStream;
import java.io.File;
import java.util.Map;

/**
 * 下载任务类，保存下载的相关信息
 */
public final class DownloadTask {
    public float progress;
    public File file;
    public BufferedInputStream stream;
    public Map headers;
    public String mimeType;
    public String name;
    /**
     * Paused and cancelled are independent flags; nothing here keeps them exclusive.
     */
    public boolean paused;
    public boolean cancelled;
}
