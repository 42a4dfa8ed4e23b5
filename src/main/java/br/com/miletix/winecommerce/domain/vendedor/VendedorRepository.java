/*
 * Finds the ERP seller for a user code; empty when none matches.
 */
package br.com.miletix.winecommerce.domain.vendedor;

import java.util.Optional;

public interface VendedorRepository {

    Optional<Vendedor> obter(Integer codigoUsuario);
}
