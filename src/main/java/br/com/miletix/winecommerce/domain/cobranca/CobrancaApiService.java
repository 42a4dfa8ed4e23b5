/*
 * Finds the ERP charge for a store order by its web order number and store.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.Optional;

public interface CobrancaApiService {

    Optional<CobrancaIntegracao> obter(Integer numeroPedidoWeb, FilialEcommerce filial);
}
