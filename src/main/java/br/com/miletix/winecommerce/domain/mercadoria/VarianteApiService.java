/*
 * Reads one store variant and applies changes to the variants of a branch's product in the store.
 */
package br.com.miletix.winecommerce.domain.mercadoria;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;
import br.com.miletix.winecommerce.domain.produto.Variante;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

public interface VarianteApiService {

    /**
     * The result is an Optional, so callers must handle a variant that is not found.
     */
    Optional<VarianteApi> obterVariante(int produtoId, int varianteId, Filial filial);

    /**
     * The function receives a store variant and returns the action that applies a domain Variante
     * to it.
     */
    void alterarVariantesApiGrade(FilialMercadoria filialMercadoria, TipoIntegracao tipoIntegracao,
            Function<VarianteApi, Consumer<Variante>> alteraVarianteApi);

    void alterarVariantesApiGrade(FilialMercadoria filialMercadoria, TipoIntegracao tipoIntegracao);

    /**
     * The BiConsumer receives the store variant and the branch product, and makes the change on
     * the variant.
     */
    void alterarVarianteApi(FilialMercadoria filialMercadoria, TipoIntegracao tipoIntegracao,
            BiConsumer<VarianteApi, FilialMercadoria> alteracaoVarianteApi);
}
