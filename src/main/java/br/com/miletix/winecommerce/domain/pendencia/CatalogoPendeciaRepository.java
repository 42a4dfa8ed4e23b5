/*
 * Looks up a catalogued pendency by its numeric code, such as 123.
 */
package br.com.miletix.winecommerce.domain.pendencia;

import java.util.Optional;

public interface CatalogoPendeciaRepository {

    Optional<CatalogoPendencia> obter(Integer codigoCatalogo);
}
