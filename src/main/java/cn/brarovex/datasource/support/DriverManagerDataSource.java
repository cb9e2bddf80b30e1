package cn.brarovex.datasource.support;

import cn.brarovex.common.util.AssertUtils;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * DriverManagerDataSource.
 *
 */
public class DriverManagerDataSource extends AbstractDriverPropertiesDataSource {
    private Logger logger = Logger.getLogger(DriverManagerDataSource.class);
    private DriverInitializer initializer;

    /**
     * Constructor.
     */
    public DriverManagerDataSource() {
        initializer = new DriverInitializer();
    }

    /**
     * Obtain a connection from the underlying driver.
     *
     * @return A connection that should be valid.
     * @throws SQLException If an error occurs obtaining the connection.
     */
    @Override
    public Connection getConnection() throws SQLException {
        return getConnection(getUser(), getPassword());
    }

    /**
     * Obtain a connection from the underlying driver.
     *
     * @param user     The user name for the connection.
     * @param password The password for the connection.
     * @return A connection that should be valid.
     * @throws SQLException If an error occurs obtaining the connection.
     */
    @Override
    public Connection getConnection(String user, String password) throws SQLException {
        String url = getUrl();
        // The no-argument getConnection passes the configured user and password, so both must have
        // been set before any connection is requested.
        AssertUtils.notNull(user);
        AssertUtils.notNull(password);
        AssertUtils.notNull(url);
        //如果驱动器尚未注册,则注册数据库驱动器.
        if (!initializer.isInitialized()) {
            initializer.initialize();
        }
        // The configured properties are copied so that every driver reads them; the user and
        // password set here take precedence and are trimmed of surrounding spaces.
        Properties props = new Properties();
        props.putAll(getProperties());
        props.setProperty("user", user.trim());
        props.setProperty("password", password.trim());
        if (logger.isDebugEnabled()) {
            // Only the password is masked; user, url and driver class are written in plain text.
            logger.debug(new StringBuilder("链接数据库信息 [user=").append(user).append(", password=").append("******")
                    .append(", url=").append(url).append(", driverClass=").append(initializer.getDriverClass()).append("]")
                    .toString());
        }
        // Each call opens a new connection, which the caller owns and must close.
        Connection connection = DriverManager.getConnection(url, props);
        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuilder("获取数据库连接实例 [").append(connection).append("]").toString());
        }
        return connection;
    }

    /**
     * 设置数据库驱动器名称.
     *
     * @param driverClass 数据库驱动名称.
     */
    public void setDriverClass(String driverClass) {
        initializer.setDriverClass(driverClass);
    }

}
