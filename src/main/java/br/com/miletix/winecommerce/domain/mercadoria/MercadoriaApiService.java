/*
 * Store operations that include, delete or change a branch's product, each tagged with the
 * integration type it runs under.
 */
package br.com.miletix.winecommerce.domain.mercadoria;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;

public interface MercadoriaApiService {

    void incluir(FilialMercadoria filialMercadoria, TipoIntegracao tipo);

    void excluir(FilialMercadoria filialMercadoria, TipoIntegracao tipo);

    void alterar(FilialMercadoria filialMercadoria, TipoIntegracao tipo);
}
