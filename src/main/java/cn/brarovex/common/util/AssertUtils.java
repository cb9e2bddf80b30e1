package cn.brarovex.common.util;

/**
 * AssertUtils
 * 参数断言工具.
 */
public class AssertUtils {

    /**
     * 断言对象不为null.
     *
     * @param object 对象.
     * @throws IllegalArgumentException 如果对象为null.
     */
    public static void notNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("参数不能为null");
        }
    }
}
