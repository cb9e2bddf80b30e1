/*
 * Shows how a caller uses the data sources. A ResourceBundleDataSource supplies one connection,
 * which creates the person table, inserts two rows with a reused prepared statement and prints
 * them in id order. A plain DriverManagerDataSource then copies its URL, user and password and
 * opens a second connection to count those rows.
 */
package cn.brarovex.datasource;

import cn.brarovex.datasource.factory.DriverManagerDataSourceFactory;
import cn.brarovex.datasource.support.DriverManagerDataSource;
import cn.brarovex.datasource.support.ResourceBundleDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Example
 * 调用者的用法示例: 读取application.jdbc.properties建立数据源, 写入并读出两行数据.
 */
public class Example {

    /**
     * 运行示例.
     *
     * @param args 不使用.
     * @throws SQLException 如果数据库操作出错.
     */
    public static void main(String[] args) throws SQLException {
        ResourceBundleDataSource dataSource = new ResourceBundleDataSource();
        Connection connection = dataSource.getConnection();
        // IF NOT EXISTS lets this statement run against a database that already holds the table.
        connection.createStatement().execute("CREATE TABLE IF NOT EXISTS person(id INT PRIMARY KEY, name VARCHAR(50))");
        try (PreparedStatement insert = connection.prepareStatement("INSERT INTO person(id, name) VALUES (?, ?)")) {
            insert.setInt(1, 1);
            insert.setString(2, "张三");
            insert.executeUpdate();
            // JDBC parameters stay bound after executeUpdate, so both are set again before the
            // second row.
            insert.setInt(1, 2);
            insert.setString(2, "李四");
            insert.executeUpdate();
        }
        try (ResultSet rows = connection.createStatement().executeQuery("SELECT id, name FROM person ORDER BY id")) {
            while (rows.next()) {
                System.out.println(new StringBuilder("person [id=").append(rows.getInt(1)).append(", name=")
                        .append(rows.getString(2)).append("]").toString());
            }
        }
        // 普通模式每次调用打开新的连接
        DriverManagerDataSource plain = DriverManagerDataSourceFactory.getDriverManagerDataSource(false);
        plain.setUrl(dataSource.getUrl());
        plain.setUser(dataSource.getUser());
        plain.setPassword(dataSource.getPassword());
        plain.setDriverClass("org.h2.Driver");
        try (Connection second = plain.getConnection(); ResultSet count = second.createStatement()
                .executeQuery("SELECT COUNT(*) FROM person")) {
            count.next();
            System.out.println(new StringBuilder("第二个连接 [").append(second).append("] 读到行数: ")
                    .append(count.getInt(1)).toString());
        }
        // The first connection is closed last, so it stays open while the second connection counts
        // the rows.
        connection.close();
    }
}
