/*
 * Reads a resource from the class path by a stored path. It asks ClassUtils for the loader on
 * every call rather than caching it. The location is just that path.
 */
package cn.brarovex.core.io.support;

import cn.brarovex.common.util.ClassUtils;
import cn.brarovex.core.io.Resource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * ClasspathResource
 * 类路径下的配置资源.
 */
public class ClasspathResource implements Resource {
    /**
     * 类路径下的资源路径
     */
    private String path;

    /**
     * 通过类路径下的资源路径构造.
     *
     * @param path 资源路径.
     */
    public ClasspathResource(String path) {
        this.path = path;
    }

    @Override
    public boolean exists() {
        return ClassUtils.getClassLoader().getResource(path) != null;
    }

    @Override
    public String getLocation() {
        return path;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        InputStream input = ClassUtils.getClassLoader().getResourceAsStream(path);
        // The loader reports absence with null, which becomes a FileNotFoundException naming the
        // path.
        if (input == null) {
            throw new FileNotFoundException(new StringBuilder("指定资源不存在 [").append(path).append("]").toString());
        }
        return input;
    }
}
