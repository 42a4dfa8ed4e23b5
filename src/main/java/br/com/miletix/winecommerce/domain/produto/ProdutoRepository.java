/*
 * Looks up an ERP product by its code; empty when none exists.
 */
package br.com.miletix.winecommerce.domain.produto;

import java.util.Optional;

public interface ProdutoRepository {

    Optional<Produto> obter(int codigo);
}
