package cn.brarovex.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * PropertiesUtils
 * Properties配置工具.
 */
public class PropertiesUtils {

    /**
     * 从输入流加载配置到Properties.
     *
     * @param properties 配置集合.
     * @param input      输入流.
     * @throws IOException 如果读取输入流出错.
     */
    public static void load(Properties properties, InputStream input) throws IOException {
        properties.load(input);
    }
}
