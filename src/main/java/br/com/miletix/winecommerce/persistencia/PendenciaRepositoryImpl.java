/*
 * Inserts an integration pendency with a generated id, and gives by hand the two columns that come
 * from related objects.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaRepository;

import java.util.Objects;
import java.util.Optional;

import javax.sql.DataSource;

import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

/**
 * Pendencies are saved with the code of their catalogue entry and the id of their store.
 */
@Repository
class PendenciaRepositoryImpl implements PendenciaRepository {

    private final SimpleJdbcInsert insert;

    PendenciaRepositoryImpl(DataSource dataSource) {
        insert = new SimpleJdbcInsert(dataSource).withTableName("pendencia_integracao").usingGeneratedKeyColumns("id");
    }

    @Override
    public Optional<PendenciaIntegracao> salvar(PendenciaIntegracao pendencia) {
        // A missing store or catalogue enum writes NULL into its column instead of failing; the
        // other columns come from the pendency's own properties.
        Number id = insert.executeAndReturnKey(new ParametrosJdbc(pendencia)
                .com("id_filial_ecommerce", Objects.isNull(pendencia.getFilialEcommerce()) ? null
                        : pendencia.getFilialEcommerce().getId())
                .com("codigo_catalogo", Objects.isNull(pendencia.getCatalogoPendenciaEnum()) ? null
                        : pendencia.getCatalogoPendenciaEnum().getCodigoCatalogo()));
        // The generated id is set on the pendency passed in, which is then returned, so the result
        // is never empty.
        pendencia.setId(id.longValue());
        return Optional.of(pendencia);
    }
}
