/*
 * Finds the ERP charge mapped to a payment method name in a filial.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import java.util.Optional;

public interface CobrancaIntegracaoRepository {

    Optional<CobrancaIntegracao> obter(String metodoPagamento, int idFilial);
}
