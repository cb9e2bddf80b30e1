package cn.brarovex.datasource.support;

import java.io.PrintWriter;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * AbstractDriverPropertiesDataSource
 * 保存数据库链接URL、用户名、密码及驱动器属性的数据源基类.
 */
public abstract class AbstractDriverPropertiesDataSource implements DataSource {
    /**
     * 数据库链接URL
     */
    private String url;
    /**
     * 数据库链接用户名
     */
    private String user;
    /**
     * 数据库链接密码
     */
    private String password;
    /**
     * 传递给驱动器的属性集合
     */
    private Properties properties = new Properties();

    /**
     * 获取数据库链接URL.
     *
     * @return 数据库链接URL.
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置数据库链接URL.
     *
     * @param url 数据库链接URL.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 获取数据库链接用户名.
     *
     * @return 数据库链接用户名.
     */
    public String getUser() {
        return user;
    }

    /**
     * 设置数据库链接用户名.
     *
     * @param user 数据库链接用户名.
     */
    public void setUser(String user) {
        this.user = user;
    }

    /**
     * 获取数据库链接密码.
     *
     * @return 数据库链接密码.
     */
    public String getPassword() {
        return password;
    }

    /**
     * 设置数据库链接密码.
     *
     * @param password 数据库链接密码.
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * 获取驱动器属性集合, 调用者可直接向其中添加属性.
     *
     * @return 驱动器属性集合.
     */
    public Properties getProperties() {
        return properties;
    }

    /**
     * 获取日志输出, 由DriverManager提供.
     *
     * @return 日志输出.
     */
    @Override
    public PrintWriter getLogWriter() throws SQLException {
        return DriverManager.getLogWriter();
    }

    /**
     * 设置日志输出, 交由DriverManager使用.
     *
     * @param out 日志输出.
     */
    @Override
    public void setLogWriter(PrintWriter out) throws SQLException {
        DriverManager.setLogWriter(out);
    }

    /**
     * 设置登录超时秒数, 交由DriverManager使用.
     *
     * @param seconds 超时秒数.
     */
    @Override
    public void setLoginTimeout(int seconds) throws SQLException {
        DriverManager.setLoginTimeout(seconds);
    }

    /**
     * 获取登录超时秒数, 由DriverManager提供.
     *
     * @return 超时秒数.
     */
    @Override
    public int getLoginTimeout() throws SQLException {
        return DriverManager.getLoginTimeout();
    }

    /**
     * 不支持java.util.logging.
     *
     * @throws SQLFeatureNotSupportedException 总是抛出.
     */
    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException("getParentLogger");
    }

    /**
     * 返回实现指定类型的当前实例.
     *
     * @param iface 类型.
     * @return 当前实例.
     * @throws SQLException 如果当前实例不是该类型.
     */
    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (!iface.isInstance(this)) {
            throw new SQLException(new StringBuilder("数据源未实现 [").append(iface.getName()).append("]").toString());
        }
        return iface.cast(this);
    }

    /**
     * 当前实例是否实现指定类型?
     *
     * @param iface 类型.
     * @return 是否实现?
     */
    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}
