/*
 * Looks up an ERP branch by its string code; callers must handle an empty Optional.
 */
package br.com.miletix.winecommerce.domain.filial;

import java.util.Optional;

public interface FilialRepository {

    Optional<Filial> obter(String codigoFilial);
}
