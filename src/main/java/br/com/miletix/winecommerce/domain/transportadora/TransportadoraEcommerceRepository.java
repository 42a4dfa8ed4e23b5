/*
 * Finds the ERP carrier linked to a store shipping code within one branch; empty when nothing is
 * linked.
 */
package br.com.miletix.winecommerce.domain.transportadora;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Optional;

public interface TransportadoraEcommerceRepository {

    Optional<TransportadoraEcommerce> obterCodigoEcommerce(int codigoEcommerce, Filial filial);
}
