/*
 * Sends a filial product's stock to the store, either per grade or plain, and returns a boolean
 * result.
 */
package br.com.miletix.winecommerce.domain.estoque;

import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;

public interface EstoqueServiceApi {

    boolean alterarEstoqueGrade(FilialMercadoria filialMercadoria);

    boolean alterarEstoque(FilialMercadoria filialMercadoria);
}
