/*
 * Builds the database side of the root Spring context. WinthorProperties supplies the settings,
 * and an H2 connection pool opens with the configured URL and credentials. schema.sql and then
 * data.sql run against the pool before it is returned. Because of this, any bean that takes the
 * DataSource finds the schema already in place. JdbcTemplate is built on that pool, and the
 * component scan finds the persistencia beans.
 */
package br.com.miletix.winecommerce.config;

import br.com.miletix.winecommerce.propriedade.WinthorProperties;

import javax.sql.DataSource;

import org.h2.jdbcx.JdbcConnectionPool;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.ClassPathResource;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.init.ResourceDatabasePopulator;

/**
 * The domain side: settings, the ERP database with its schema and reference data, repositories and
 * domain services.
 */
@Configuration
@ComponentScan("br.com.miletix.winecommerce.persistencia")
public class ContextRootConfig {

    @Bean
    public WinthorProperties winthorProperties() {
        return new WinthorProperties();
    }

    /**
     * dispose closes the pool's connections when the context shuts down.
     */
    @Bean(destroyMethod = "dispose")
    public JdbcConnectionPool dataSource(WinthorProperties properties) {
        JdbcConnectionPool pool = JdbcConnectionPool.create(properties.getUrlBanco(), properties.getUsuarioBanco(),
                properties.getSenhaBanco());
        ResourceDatabasePopulator populator = new ResourceDatabasePopulator(new ClassPathResource("schema.sql"),
                new ClassPathResource("data.sql"));
        // The scripts are read as UTF-8 regardless of the platform's default encoding.
        populator.setSqlScriptEncoding("UTF-8");
        // A failing statement throws a ScriptException, which stops the context from starting.
        populator.execute(pool);
        return pool;
    }

    @Bean
    public JdbcTemplate jdbcTemplate(DataSource dataSource) {
        return new JdbcTemplate(dataSource);
    }
}
