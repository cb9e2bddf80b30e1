/*
 * Loads a JDBC driver class by name through the class loader from ClassUtils, with static
 * initialization enabled. A flag records a successful load, so DriverManagerDataSource loads the
 * class only before its first connection. Setting a new class name clears that flag, so the next
 * connection attempt loads the new class.
 */
package cn.brarovex.datasource.support;

import cn.brarovex.common.util.ClassUtils;

import java.sql.SQLException;

import org.apache.log4j.Logger;

/**
 * DriverInitializer
 * 数据库驱动加载器.
 */

public class DriverInitializer {
    private Logger logger = Logger.getLogger(DriverInitializer.class);
    /**
     * True only after a successful initialize call; setDriverClass resets it to false.
     */
    private boolean initialized;
    private String driverClass;

    public DriverInitializer() {
    }

    /**
     * 通过驱动器名称构造驱动器加载器.
     *
     * @param driverClass 驱动器名称
     */
    public DriverInitializer(String driverClass) {
        this.driverClass = driverClass;
    }

    /**
     * 是否初始化?
     *
     * @return 是否初始化?
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * 注册驱动加载器.
     *
     * @throws SQLException 如果注册驱动时找不到驱动类.
     */
    public void initialize() throws SQLException {
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("开始注册驱动:").append(driverClass).toString());
        }
        try {
            // The true argument runs the class's static initializer, which is where JDBC drivers
            // register themselves with DriverManager.
            Class.forName(driverClass, true, ClassUtils.getClassLoader());
        } catch (ClassNotFoundException e) {
            // A missing class is turned into an SQLException, so getConnection callers see one
            // exception type. Because initialized stays false, the next call tries the load again.
            throw new SQLException(
                    new StringBuilder("无法初始化数据库连接驱动, 驱动未找到 [").append(driverClass).append("]").append(e)
                            .toString());
        }
        initialized = true;
    }

    /**
     * 设置驱动加载类名.
     *
     * @param driverClass 驱动加载类名.
     */
    public void setDriverClass(String driverClass) {
        this.driverClass = driverClass;
        initialized = false;
    }

    /**
     * 获取驱动加载类名.
     *
     * @return String 驱动名称.
     */
    public String getDriverClass() {
        return driverClass;
    }

}
