package cn.brarovex.core.io;

/**
 * ResourceNotFoundException
 * 指定资源不存在时抛出.
 */
public class ResourceNotFoundException extends RuntimeException {

    /**
     * 通过异常信息构造.
     *
     * @param message 异常信息.
     */
    public ResourceNotFoundException(String message) {
        super(message);
    }
}
