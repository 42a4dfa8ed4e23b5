package br.com.miletix.winecommerce.domain.fila;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;

public interface FilaCadastroEcommerceRepository {

    /**
     * Deletes the processed queue entries of this entity and action.
     */
    void limparFila(TipoIntegracao tipoIntegracao, long codigo, Acao acao);

    /**
     * Deletes the queue entries of an entity that cannot be processed, such as the inclusion of one
     * already integrated.
     */
    void excluirRegistroIvalido(long codigo, TipoIntegracao tipoIntegracao, Acao acao);
}
