/*
 * Looks up an ERP sales area by its code, as an Optional.
 */
package br.com.miletix.winecommerce.domain.praca;

import java.util.Optional;

public interface PracaRepository {

    Optional<Praca> obter(Integer codigoPraca);
}
