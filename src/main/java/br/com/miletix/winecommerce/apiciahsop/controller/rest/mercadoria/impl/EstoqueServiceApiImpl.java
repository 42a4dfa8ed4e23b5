/*
 * Sends stock quantities for a product in a branch to the remote e-commerce store. Both public
 * methods hand VarianteApiService a callback that sets the available quantity on each remote
 * variant. They differ in where the quantity is read from: the grade path reads each local
 * variant's own stock, while the single path reads the stock of the branch product as a whole. A
 * RetrofitError from the remote call goes to the error handler and turns into a false result; any
 * other exception propagates.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ErrorHandlerLog;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.estoque.EstoqueServiceApi;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApiService;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;
import br.com.miletix.winecommerce.domain.produto.Variante;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import retrofit.RetrofitError;

@Service
final class EstoqueServiceApiImpl implements EstoqueServiceApi{

    private static final Logger LOG =  LoggerFactory.getLogger(EstoqueServiceApiImpl.class);

    private VarianteApiService varianteApiService;
    private ErrorHandlerLog erroHandler;

    @Autowired
    EstoqueServiceApiImpl(VarianteApiService varianteApiService, ErrorHandlerLog erroHandler) {
        this.varianteApiService = varianteApiService;
        this.erroHandler = erroHandler;
    }

    /**
     * Used for products with a variant grade. Returns true only when the whole update finished
     * without a RetrofitError; a failure partway can leave some variants already updated remotely.
     */
    @Override
    public boolean alterarEstoqueGrade(FilialMercadoria filialMercadoria){
        try{
            varianteApiService.alterarVariantesApiGrade(filialMercadoria,TipoIntegracao.ESTOQUE, alterarEstoqVarianteApiGrade());
        }catch (RetrofitError e){
            erroHandler.handleError(e);
            return false;
        }
        return true;
    }

    /**
     * Curried callback: for each remote VarianteApi the service supplies a consumer of the
     * matching local Variante, and that consumer copies the variant's calculated available stock
     * into the remote quantity.
     */
    private Function<VarianteApi, Consumer<Variante>> alterarEstoqVarianteApiGrade() {
        return varianteApi ->
                variante -> {
                    long estoqueDisponivelCalculado = variante.getEstoque().getEstoqueDisponivelCalculado();
                    varianteApi.setQuantidadeDisponivel(estoqueDisponivelCalculado);
                };
    }

    /**
     * Used for products without a grade. Follows the same true/false contract as
     * alterarEstoqueGrade.
     */
    @Override
    public boolean alterarEstoque(FilialMercadoria filialMercadoria){
        LOG.debug("Iniciar a integração do estoque com a ciashop");
        try{
            varianteApiService.alterarVarianteApi(filialMercadoria, TipoIntegracao.ESTOQUE, alterarEstoqueVarianteApi());
        }catch (RetrofitError e){
            LOG.debug("Erro ao tentar alterar o estoque na ciashop. {}", e);
            erroHandler.handleError(e);
            return false;
        }
        return true;
    }


    /**
     * Unlike the grade callback, this one ignores any per-variant stock and writes the branch
     * product's calculated available stock into the remote variant.
     */
    private BiConsumer<VarianteApi, FilialMercadoria> alterarEstoqueVarianteApi() {
        return (varianteApi, filialMercadoria) -> {
            long estoqueDisponivelCalculado = filialMercadoria.getEstoque().getEstoqueDisponivelCalculado();
            varianteApi.setQuantidadeDisponivel(estoqueDisponivelCalculado);
        };
    }
}
