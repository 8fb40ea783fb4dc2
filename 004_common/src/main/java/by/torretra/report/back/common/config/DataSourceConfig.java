/*
 * Builds the JPA persistence layer over a SQLite database file. dataSource resolves the folder
 * holding rs.db, first from WinUtils and then from the data-path property, and supplies it to both
 * the entity manager factory and DataSourceServiceImpl. The entity manager factory combines that
 * DataSource, Hibernate as vendor and fixed Hibernate properties. The transaction manager then
 * binds to that factory by bean name. JPA repositories and entities are both scanned under
 * by.torretra.report.
 */
package by.torretra.report.back.common.config;

import by.torretra.report.back.common.service.DataSourceService;
import by.torretra.report.back.common.service.impl.DataSourceServiceImpl;
import by.torretra.report.back.common.winutils.WinUtils;

import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import lombok.RequiredArgsConstructor;
import lombok.val;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.dao.annotation.PersistenceExceptionTranslationPostProcessor;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.JpaVendorAdapter;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@RequiredArgsConstructor
@Configuration
@EnableJpaRepositories(basePackages = "by.torretra.report")
@EnableTransactionManagement
public class DataSourceConfig {

    private static final Logger log = LoggerFactory.getLogger(DataSourceConfig.class);
    /**
     * Injected through the Lombok-generated constructor because the field is final; it is read
     * only for the data-path fallback.
     */
    private final Environment env;

    @Bean
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        val em = new LocalContainerEntityManagerFactoryBean();

        // Inside a @Configuration class this call goes through the Spring proxy, so it returns the
        // singleton DataSource bean rather than building a second one.
        DataSource dataSource = dataSource();
        Properties jpaProperties = resolveJpaProperties();

        // Entity model
        em.setJpaProperties(jpaProperties);
        em.setDataSource(dataSource);
        em.setPackagesToScan("by.torretra.report");

        JpaVendorAdapter vendorAdapter = new HibernateJpaVendorAdapter();
        em.setJpaVendorAdapter(vendorAdapter);

        return em;
    }

    @Bean
    public DataSource dataSource() {
        val dataSource = new DriverManagerDataSource();
        dataSource.setDriverClassName("org.sqlite.JDBC");

        String dataPath = WinUtils.receiveDataPath();

        // Fall back to the configured path when the system does not provide one
        if (StringUtils.isBlank(dataPath)) {
            dataPath = env.getProperty("data-path");
        }
        // The folder and file name are joined with a backslash, so a data path of C:\data gives
        // jdbc:sqlite:C:\data\rs.db.
        dataSource.setUrl("jdbc:sqlite:" + dataPath + "\\rs.db");
        return dataSource;
    }

    @Bean
    public DataSourceService dataSourceService() {
        // Receives the same proxied DataSource bean as the entity manager factory, so both work on
        // one database file.
        return new DataSourceServiceImpl(dataSource());
    }

    @Bean
    public PlatformTransactionManager transactionManager(@Qualifier("entityManagerFactory") EntityManagerFactory emf) {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        transactionManager.setEntityManagerFactory(emf);

        return transactionManager;
    }

    @Bean
    public PersistenceExceptionTranslationPostProcessor exceptionTranslation() {
        return new PersistenceExceptionTranslationPostProcessor();
    }

    private Properties resolveJpaProperties() {
        val hibernateProperties = new Properties();
        // One shared value keeps the three SQL logging switches in step; changing it turns all of
        // them on or off together.
        String sqlProperty = "false";
        hibernateProperties.setProperty("hibernate.show_sql", sqlProperty);
        hibernateProperties.setProperty("hibernate.format_sql", sqlProperty);
        hibernateProperties.setProperty("hibernate.use_sql_comments", sqlProperty);
        // Named as a string, so Hibernate loads the dialect class from the classpath when the
        // factory starts.
        hibernateProperties.setProperty("hibernate.dialect", "by.torretra.report.datamodel.dialect.SQLiteDialect");
        return hibernateProperties;
    }
}
