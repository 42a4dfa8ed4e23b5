/*
 * Lists the stored payment methods; it takes no filter.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import java.util.List;

public interface CobrancaEcommerceRepository {

    List<CobrancaEcommerce> listar();
}
