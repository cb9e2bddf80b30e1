/*
 * Caches one connection obtained from DriverManagerDataSource and hands that same instance to
 * callers. It opens a new connection only on first use or after the cached one has been closed.
 */
package cn.brarovex.datasource.support;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * SingleConnectionDataSource
 * 建立单个jdbc连接实例的数据源.
 */
public class SingleConnectionDataSource extends DriverManagerDataSource {
    /**
     * 数据库链接实例.
     */
    private Connection connection;

    @Override
    public Connection getConnection(String username, String password) throws SQLException {
        //尚未建立连接或连接已关闭时获取新连接实例
        if (connection == null) {
            connection = super.getConnection(username, password);
        }
        // While the cached connection is open, the user name and password passed in later calls
        // are ignored.
        if (connection.isClosed()) {
            connection = super.getConnection(username, password);
        }
        return connection;
    }
}
