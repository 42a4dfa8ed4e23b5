/*
 * Gives the repository that records which store code an ERP category or product has in each store.
 * Only CATEGORIA and PRODUTO get one; other integration types get empty. Each returned Integracao
 * is a new inner object bound to one type name, and it shares the outer JdbcTemplate. All its
 * statements key rows by that type, the ERP code and the store id.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.Repository;
import br.com.miletix.winecommerce.domain.RepositoryStrategy;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.time.LocalDateTime;
import java.util.EnumSet;
import java.util.Optional;
import java.util.Set;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The store codes of categories and products are kept, per ERP code and store.
 */
@Component
class RepositoryStrategyImpl implements RepositoryStrategy {

    private static final Set<TipoIntegracao> COM_CODIGO = EnumSet.of(TipoIntegracao.CATEGORIA, TipoIntegracao.PRODUTO);

    private final JdbcTemplate jdbc;

    RepositoryStrategyImpl(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    @Override
    public Optional<Repository> get(TipoIntegracao tipoIntegracao) {
        // The type's enum name is the value stored in tipo_integracao.
        return COM_CODIGO.contains(tipoIntegracao) ? Optional.of(new Integracao(tipoIntegracao.name())) : Optional.empty();
    }

    private final class Integracao implements Repository {

        /**
         * Starts with a space so it can be appended to a statement; its three placeholders take
         * the type, the ERP code and the store id, in that order.
         */
        private static final String CHAVE = " WHERE tipo_integracao = ? AND codigo_erp = ? AND id_filial_ecommerce = ?";

        private final String tipo;

        Integracao(String tipo) {
            this.tipo = tipo;
        }

        @Override
        public void registrarIntegracao(long codigoErp, Integer codigoEcommerce, FilialEcommerce filialEcommerce) {
            // MERGE with KEY, an H2 form, inserts the row or updates the one with the same type,
            // ERP code and store, setting the store code and stamping the current time.
            jdbc.update("MERGE INTO integracao_ecommerce (tipo_integracao, codigo_erp, id_filial_ecommerce, codigo_ecommerce,"
                    + " ultima_atualizacao) KEY (tipo_integracao, codigo_erp, id_filial_ecommerce) VALUES (?, ?, ?, ?, ?)",
                    tipo, codigoErp, filialEcommerce.getId(), codigoEcommerce, LocalDateTime.now());
        }

        @Override
        public void atualizarUltimaAtualizacao(long codigoErp, FilialEcommerce filialEcommerce) {
            // Only touches an existing row; for an unregistered code no rows change and nothing is
            // inserted.
            jdbc.update("UPDATE integracao_ecommerce SET ultima_atualizacao = ?" + CHAVE, LocalDateTime.now(), tipo,
                    codigoErp, filialEcommerce.getId());
        }

        @Override
        public void removerIntegracao(long codigoErp, FilialEcommerce filialEcommerce) {
            // Deleting a code that was never registered changes nothing and raises no error.
            jdbc.update("DELETE FROM integracao_ecommerce" + CHAVE, tipo, codigoErp, filialEcommerce.getId());
        }
    }
}
