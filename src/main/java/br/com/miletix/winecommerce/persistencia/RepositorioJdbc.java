package br.com.miletix.winecommerce.persistencia;

import java.util.Optional;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * Base of the repositories on the ERP database.
 */
abstract class RepositorioJdbc {

    protected final JdbcTemplate jdbc;

    protected RepositorioJdbc(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    /**
     * The first row of the query, its columns set on the properties of the same name.
     */
    protected <T> Optional<T> umOuNenhum(Class<T> tipo, String sql, Object... parametros) {
        return umOuNenhum(new BeanPropertyRowMapper<>(tipo), sql, parametros);
    }

    protected <T> Optional<T> umOuNenhum(RowMapper<T> mapper, String sql, Object... parametros) {
        return jdbc.query(sql, mapper, parametros).stream().findFirst();
    }
}
