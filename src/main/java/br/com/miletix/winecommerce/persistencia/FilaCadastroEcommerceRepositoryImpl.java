/*
 * Removes entries of the e-commerce registration queue by integration type, ERP code and action.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.fila.FilaCadastroEcommerceRepository;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
class FilaCadastroEcommerceRepositoryImpl implements FilaCadastroEcommerceRepository {

    private final JdbcTemplate jdbc;

    FilaCadastroEcommerceRepositoryImpl(JdbcTemplate jdbc) {
        this.jdbc = jdbc;
    }

    @Override
    public void limparFila(TipoIntegracao tipoIntegracao, long codigo, Acao acao) {
        // Deletes every matching row, with the enums compared by name; when nothing matches,
        // nothing is deleted and no error is raised.
        jdbc.update("DELETE FROM fila_cadastro_ecommerce WHERE tipo_integracao = ? AND codigo = ? AND acao = ?",
                tipoIntegracao.name(), codigo, acao.name());
    }

    @Override
    public void excluirRegistroIvalido(long codigo, TipoIntegracao tipoIntegracao, Acao acao) {
        // Runs the same deletion as limparFila, with the arguments taken in a different order.
        limparFila(tipoIntegracao, codigo, acao);
    }
}
