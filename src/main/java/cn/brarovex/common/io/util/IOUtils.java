/*
 * Closes an input stream for callers that cannot act on a failure: a null stream is skipped, and
 * an IOException thrown by close is discarded.
 */
package cn.brarovex.common.io.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * IOUtils
 * 输入输出工具.
 */
public class IOUtils {

    /**
     * 关闭输入流, 忽略null及关闭时的异常.
     *
     * @param input 输入流.
     */
    public static void closeQuietly(InputStream input) {
        if (input == null) {
            return;
        }
        try {
            input.close();
        } catch (IOException e) {
            //忽略关闭异常
        }
    }
}
