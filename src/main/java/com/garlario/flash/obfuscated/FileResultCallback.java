package com.garlario.flash.obfuscated;

import java.io.File;

/**
 * 接收文件结果的回调接口.
 */
public interface FileResultCallback {

    /**
     * 返回执行结果.
     *
     * @param successful 为true表示成功，否则表示失败
     * @param file  结果文件
     */
    void result( boolean successful, File file);
}
