package cn.brarovex.core.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Resource
 * 配置资源.
 */
public interface Resource {

    /**
     * 资源是否存在?
     *
     * @return 是否存在?
     */
    boolean exists();

    /**
     * 获取资源位置.
     *
     * @return 资源位置.
     */
    String getLocation();

    /**
     * 打开资源输入流.
     *
     * @return 输入流.
     * @throws IOException 如果无法打开资源.
     */
    InputStream getInputStream() throws IOException;
}
