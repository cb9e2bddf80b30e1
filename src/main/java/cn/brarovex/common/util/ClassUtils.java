/*
 * Picks the loader for resource lookups: the current thread's context loader first, otherwise the
 * loader of this class.
 */
package cn.brarovex.common.util;

/**
 * ClassUtils
 * 类加载工具.
 */
public class ClassUtils {

    /**
     * 获取类加载器: 当前线程的上下文类加载器, 若无则为加载ClassUtils的类加载器.
     *
     * @return 类加载器.
     */
    public static ClassLoader getClassLoader() {
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        if (classLoader == null) {
            classLoader = ClassUtils.class.getClassLoader();
        }
        return classLoader;
    }
}
