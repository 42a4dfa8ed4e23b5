/*
 * Finds the ERP payment plan linked to a store installment plan id within one store, as an
 * Optional.
 */
package br.com.miletix.winecommerce.domain.planopagamento;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.Optional;

public interface PlanoPagamentoIntegracaoRepository {

    Optional<PlanoPagamentoIntegracao> obterPorCodigoEcommerce(Integer codigoEcommerce, FilialEcommerce filialEcommerce);
}
