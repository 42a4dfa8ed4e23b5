/*
 * Updates the sale price of a branch item's variants on the e-commerce side. Both public methods
 * build a price-setting callback and hand it to VarianteApiService with TipoIntegracao.PRECO,
 * leaving the service to find the remote variants, apply the callback and send them. alterarPreco
 * copies one branch-level price, while alterarPrecoGrade copies each local variant's own price
 * onto its matching remote variant.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApiService;
import br.com.miletix.winecommerce.domain.preco.PrecoServiceApi;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;
import br.com.miletix.winecommerce.domain.produto.Variante;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
final class PrecoServiceApiImpl implements PrecoServiceApi {

	private static final Logger LOG = LoggerFactory.getLogger(PrecoServiceApiImpl.class);

	private VarianteApiService varianteApiService;

	@Autowired
	PrecoServiceApiImpl(VarianteApiService varianteApiService) {
		this.varianteApiService = varianteApiService;
	}

	@Override
	public void alterarPreco(FilialMercadoria filialMercadoria) {
		BiConsumer<VarianteApi, FilialMercadoria> alterarPrecoVarianteApi = alterarPrecoVarianteApi();
		// The callback is a lambda, so this debug line logs its object reference, not a price.
		LOG.debug("Alterar preço {} ", alterarPrecoVarianteApi);
		varianteApiService.alterarVarianteApi(filialMercadoria, TipoIntegracao.PRECO, alterarPrecoVarianteApi);
	}

	/**
	 * The price comes from the FilialMercadoria, not from a Variante, so whichever remote variant
	 * this is applied to receives the branch-level sale price.
	 */
	private BiConsumer<VarianteApi, FilialMercadoria> alterarPrecoVarianteApi() {
		return (varianteApi, filialMercadoria) -> {
			Float precoVenda = filialMercadoria.getPreco().getPrecoVenda();
			varianteApi.setPreco(precoVenda);
		};
	}

	@Override
	public void alterarPrecoGrade(FilialMercadoria filialMercadoria) {
		varianteApiService.alterarVariantesApiGrade(filialMercadoria, TipoIntegracao.PRECO, alterarPrecoGradeApi());
	}

	/**
	 * The function is curried: the outer step binds the remote variant and the inner consumer
	 * takes the matching local Variante. That variant's own sale price is copied, and a null
	 * precoVenda fails when setPreco unboxes it.
	 */
	private Function<VarianteApi, Consumer<Variante>> alterarPrecoGradeApi() {
		return varianteApi -> varianteProduto -> {
			Float precoVenda = varianteProduto.getPreco().getPrecoVenda();
			varianteApi.setPreco(precoVenda);
		};
	}

}
