/*
 * Configures a single-connection data source from a properties resource while the object is being
 * constructed. The constructor loads the resource into local, then copies jdbc.user,
 * jdbc.password, jdbc.url and jdbc.driverClass into the inherited settings. The no-argument
 * constructor reads application.jdbc.properties from the classpath. A missing resource, a read
 * error or any missing key makes construction fail.
 */
package cn.brarovex.datasource.support;

import cn.brarovex.common.io.util.IOUtils;
import cn.brarovex.common.util.PropertiesUtils;
import cn.brarovex.core.io.Resource;
import cn.brarovex.core.io.ResourceNotFoundException;
import cn.brarovex.core.io.support.ClasspathResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * ResourceBundleDataSource
 * 使用配置资源文件初始化数据库连接信息.
 */
public class ResourceBundleDataSource extends SingleConnectionDataSource {
    /**
     * 数据库链接用户名
     */
    private static final String JDBC_USER = "jdbc.user";
    /**
     * 数据库链接密码
     */
    private static final String JDBC_PASSWORD = "jdbc.password";
    /**
     * 数据库链接URL
     */
    private static final String JDBC_URL = "jdbc.url";
    /**
     * 数据库链接驱动器名称.
     */
    private static final String JDBC_DRIVER = "jdbc.driverClass";
    /**
     * jdbc 默认配置文件
     */
    private static final String JDBC_CONFIG_PROPERTIES = "application.jdbc.properties";
    /**
     * 当前配置属性集合
     */
    private Properties local = new Properties();
    /**
     * 配置资源
     */
    private Resource resource;

    public ResourceBundleDataSource() {
        this(new ClasspathResource(JDBC_CONFIG_PROPERTIES));
    }

    public ResourceBundleDataSource(Resource resource) {
        this.resource = resource;
        // Runs inside the constructor, so bad configuration surfaces as an exception from new
        // rather than at the first getConnection call.
        initialize();
    }

    /**
     * 加载资源.
     *
     * @throws ResourceNotFoundException 如果指定资源不存在.
     * @throws UncheckedIOException 如果读取资源出错.
     */
    public void loadResource() throws ResourceNotFoundException {
        // Checked before opening the resource, so a missing file is reported as
        // ResourceNotFoundException with its location instead of as an I/O error.
        if (!resource.exists()) {
            throw new ResourceNotFoundException(new StringBuilder("指定资源不存在 [")
                    .append(resource.getLocation())
                    .append("]")
                    .toString());
        }
        //加载Properties配置
        InputStream input = null;
        try {
            input = resource.getInputStream();
            PropertiesUtils.load(local, input);
        } catch (IOException e) {
            //读取资源出错时抛出, 不作为缺少配置项报告
            throw new UncheckedIOException(new StringBuilder("读取资源出错 [").append(resource.getLocation())
                    .append("]").toString(), e);
        } finally {
            // Runs on both success and failure, so the stream is released even when parsing
            // throws.
            IOUtils.closeQuietly(input);
        }
    }

    private void initialize() {
        loadResource();
        populateValues();
    }

    private void populateValues() {
        String user = local.getProperty(JDBC_USER);
        String password = local.getProperty(JDBC_PASSWORD);
        String url = local.getProperty(JDBC_URL);
        String driverClass = local.getProperty(JDBC_DRIVER);
        // All four keys are checked before any setter runs, so a file missing jdbc.url also leaves
        // user and password unset. The message names the resource and the key, for example
        // [jdbc.password].
        if (user == null) {
            throw new IllegalStateException(
                    new StringBuilder("在资源文件 [").append(this.resource.getLocation()).append("] 中指定 [")
                            .append(JDBC_USER).append("]").toString());

        }
        if (password == null) {
            throw new IllegalStateException(
                    new StringBuilder("在资源文件 [").append(this.resource.getLocation()).append("] 中指定 [")
                            .append(JDBC_PASSWORD).append("]").toString());
        }
        if (url == null) {
            throw new IllegalStateException(
                    new StringBuilder("在资源文件 [").append(this.resource.getLocation()).append("] 中指定 [").append(JDBC_URL)
                            .append("]").toString());
        }
        if (driverClass == null) {
            throw new IllegalStateException(
                    new StringBuilder("在资源文件 [").append(this.resource.getLocation()).append("] 中指定 [")
                            .append(JDBC_DRIVER).append("]").toString());
        }
        // Values are passed on as read, without trimming; DriverManagerDataSource trims user and
        // password when it builds the connection properties. setDriverClass clears the loaded
        // flag, so the driver is loaded on the first connection.
        setUser(user);
        setPassword(password);
        setUrl(url);
        setDriverClass(driverClass);
    }
}
