/*
 * Chooses which DriverManager-backed data source to create. When single is true it returns a
 * SingleConnectionDataSource, which reuses one connection; otherwise it returns a plain
 * DriverManagerDataSource, which opens a new connection on each call. Callers receive either one
 * through the DriverManagerDataSource type.
 */
package cn.brarovex.datasource.factory;

import cn.brarovex.datasource.support.DriverManagerDataSource;
import cn.brarovex.datasource.support.SingleConnectionDataSource;

/**
 * DriverManagerDataSourceFactory
 * jdbc 数据来源工厂.
 * 返回基于DriverManager的数据源实例.{@link cn.brarovex.datasource.support.DriverManagerDataSource}
 */
public class DriverManagerDataSourceFactory {

    /**
     * 返回DriverManagerDataSource实例
     * @param single    是否使用单链模式?
     * @return 数据源实例
     */
    public static DriverManagerDataSource getDriverManagerDataSource(boolean single) {
        DriverManagerDataSource dataSource = null;
        //单链模式
        if (single) {
            dataSource = new SingleConnectionDataSource();
        } else {
            dataSource = new DriverManagerDataSource();
        }
        return dataSource;
    }
}
