/*
 * Contract for changing a store product's price, with a separate call for products with a grade.
 */
package br.com.miletix.winecommerce.domain.preco;

import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;

public interface PrecoServiceApi {

    void alterarPreco(FilialMercadoria filialMercadoria);

    void alterarPrecoGrade(FilialMercadoria filialMercadoria);
}
