/*
 * Runs the data sources against H2 in-memory databases, each test naming its own database. The
 * tests cover the plain and single-connection modes from the factory, a rejected password and
 * retried driver loading, and ResourceBundleDataSource reading its properties and reporting a
 * missing resource, a missing key and a read failure.
 */
package cn.brarovex.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cn.brarovex.core.io.ResourceNotFoundException;
import cn.brarovex.core.io.support.ClasspathResource;
import cn.brarovex.datasource.factory.DriverManagerDataSourceFactory;
import cn.brarovex.datasource.support.DriverManagerDataSource;
import cn.brarovex.datasource.support.ResourceBundleDataSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.Test;

/**
 * 各数据源连接H2内存数据库的测试.
 */
public class DataSourceTest {

    private static DriverManagerDataSource h2(boolean single, String database) {
        DriverManagerDataSource dataSource = DriverManagerDataSourceFactory.getDriverManagerDataSource(single);
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
        // so state made through one connection is still there for later ones.
        dataSource.setUrl("jdbc:h2:mem:" + database + ";DB_CLOSE_DELAY=-1");
        dataSource.setUser(" sa ");
        dataSource.setPassword("");
        dataSource.setDriverClass("org.h2.Driver");
        return dataSource;
    }

    @Test
    public void plainDataSourceOpensNewConnectionOnEveryCall() throws SQLException {
        DriverManagerDataSource dataSource = h2(false, "plain");
        // This property is expected to reach the driver; the query below reads the MODE setting
        // back through the second connection.
        dataSource.getProperties().setProperty("MODE", "MySQL");
        // 第一个连接以"sa"建库, 第二个以配置的" sa "连接, 只有去掉空格才能登录同一用户.
        try (Connection first = dataSource.getConnection("sa", ""); Connection second = dataSource.getConnection()) {
            assertNotSame(first, second);
            first.createStatement().execute("CREATE TABLE shared(id INT)");
            first.createStatement().execute("INSERT INTO shared VALUES (7)");
            // The row written through the first connection is visible to the second, which shows
            // that both reach the same named database.
            ResultSet rows = second.createStatement().executeQuery("SELECT id FROM shared");
            assertTrue(rows.next());
            assertEquals(7, rows.getInt(1));
            rows = second.createStatement()
                    .executeQuery("SELECT SETTING_VALUE FROM INFORMATION_SCHEMA.SETTINGS WHERE SETTING_NAME = 'MODE'");
            assertTrue(rows.next());
            assertEquals("MySQL", rows.getString(1));
        }
    }

    @Test
    public void plainDataSourceRefusesMissingPasswordAndRetriesUnknownDriver() throws SQLException {
        DriverManagerDataSource dataSource = h2(false, "retry");
        // A null password must fail with IllegalArgumentException, not with an SQLException.
        dataSource.setPassword(null);
        try {
            dataSource.getConnection();
            fail("未设置密码应被拒绝");
        } catch (IllegalArgumentException expected) {
        }
        dataSource.setPassword("");
        dataSource.setDriverClass("org.example.NoSuchDriver");
        // 加载失败后仍未初始化, 下一次请求再次尝试加载.
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                dataSource.getConnection();
                fail("不存在的驱动应抛出SQLException");
            } catch (SQLException expected) {
                // The failure message has to name the driver class that could not be loaded.
                assertTrue(expected.getMessage().contains("org.example.NoSuchDriver"));
            }
        }
        // Once a real driver is restored, the same instance connects, so the failed loads left
        // nothing behind that blocks later calls.
        dataSource.setDriverClass("org.h2.Driver");
        try (Connection connection = dataSource.getConnection()) {
            assertFalse(connection.isClosed());
        }
    }

    @Test
    public void singleConnectionDataSourceSharesOneConnectionUntilClosed() throws SQLException {
        DriverManagerDataSource dataSource = h2(true, "single");
        Connection first = dataSource.getConnection();
        // In single mode a second call returns the very same Connection object.
        assertSame(first, dataSource.getConnection());
        first.close();
        // After the shared connection is closed, the next call must open a fresh one rather than
        // hand back the closed instance.
        Connection next = dataSource.getConnection();
        assertNotSame(first, next);
        assertFalse(next.isClosed());
        next.close();
    }

    @Test
    public void resourceBundleDataSourceReadsPropertiesFile() throws SQLException {
        // The no-argument constructor reads its default resource; the query only proves that a
        // working connection comes back.
        try (Connection connection = new ResourceBundleDataSource().getConnection()) {
            ResultSet rows = connection.createStatement().executeQuery("SELECT 1");
            assertTrue(rows.next());
        }
        try {
            // A missing resource already fails in the constructor, with the path in the message.
            new ResourceBundleDataSource(new ClasspathResource("no-such.jdbc.properties"));
            fail("缺少资源应抛出ResourceNotFoundException");
        } catch (ResourceNotFoundException expected) {
            assertTrue(expected.getMessage().contains("no-such.jdbc.properties"));
        }
        try {
            // That file is expected to lack jdbc.url, so construction must fail naming the key.
            new ResourceBundleDataSource(new ClasspathResource("missing-url.jdbc.properties"));
            fail("缺少jdbc.url应抛出IllegalStateException");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("jdbc.url"));
        }
        try {
            // Only reading is overridden to throw, so the checked IOException must come back as
            // UncheckedIOException carrying the location.
            new ResourceBundleDataSource(new ClasspathResource("application.jdbc.properties") {
                @Override
                public InputStream getInputStream() throws IOException {
                    throw new IOException("读取失败");
                }
            });
            fail("读取资源出错应抛出UncheckedIOException");
        } catch (UncheckedIOException expected) {
            assertTrue(expected.getMessage().contains("application.jdbc.properties"));
        }
    }
}
