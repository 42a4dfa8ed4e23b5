/*
 * Loads a pendency catalogue entry by its code, then fills in its solutions from a second query
 * ordered by their ordem column.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoSolucao;

import java.util.Optional;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
class CatalogoPendeciaRepositoryImpl extends RepositorioJdbc implements CatalogoPendeciaRepository {

    CatalogoPendeciaRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    /**
     * The catalogue entry with its solutions in their order.
     */
    @Override
    public Optional<CatalogoPendencia> obter(Integer codigoCatalogo) {
        // An unknown code gives empty, and catalogo_solucao is then never queried.
        Optional<CatalogoPendencia> catalogo = umOuNenhum(CatalogoPendencia.class,
                "SELECT codigo, assunto, detalhamento FROM catalogo_pendencia WHERE codigo = ?", codigoCatalogo);
        // Each solution row maps only its descricao; the ORDER BY keeps the list in the
        // catalogue's ordem.
        catalogo.ifPresent(c -> c.getCatalogoSolucoes().addAll(jdbc.query(
                "SELECT descricao FROM catalogo_solucao WHERE codigo_catalogo = ? ORDER BY ordem",
                new BeanPropertyRowMapper<>(CatalogoSolucao.class), codigoCatalogo)));
        return catalogo;
    }
}
