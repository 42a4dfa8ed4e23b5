/*
 * Converts a local Variante into a VarianteApiImpl ready to send, copying its ERP code, stock,
 * price, dimensions, EAN, definition values and visibility. The one-argument parse fills a new
 * object, while the two-argument parse overwrites the fields of an existing one and returns it.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.domain.produto.Variante;

import java.util.Objects;

final class VarianteApiTransform {

	public VarianteApiImpl parse(Variante variante) {
		return parse(new VarianteApiImpl(), variante);
	}

	public VarianteApiImpl parse(VarianteApiImpl varianteApi, Variante variante) {
		// erpId uses the int value of codigoErp, and a null codigoErp throws NullPointerException.
		varianteApi.setErpId(String.valueOf(variante.getCodigoErp().intValue()));
		varianteApi.setQuantidadeDisponivel(variante.getEstoque().getEstoqueDisponivelCalculado());
		varianteApi.setPreco(variante.getPreco().getPrecoVenda());
		// The dimension setters truncate these Float values to whole numbers, so a gross weight of
		// 0.75 is sent as 0.
		varianteApi.setPeso(variante.getMercadoria().getPesoBruto());
		varianteApi.setTamanho(variante.getMercadoria().getComprimento());
		varianteApi.setAltura(variante.getMercadoria().getAltura());
		varianteApi.setLargura(variante.getMercadoria().getLargura());
		varianteApi.setEan(String.valueOf(variante.getCodigoEan()));
		varianteApi.setDefinicaoValorPrimario(variante.getDefinicaoItem1().getDescricao());
		obterDefinicaoSecundaria(varianteApi, variante);
		varianteApi.setVisivel(variante.isVisivel());
		return varianteApi;
	}

	/**
	 * The second value is written only when the variant has a second definition. Otherwise, an
	 * object reused through the two-argument parse keeps whatever second value it already held.
	 */
	private void obterDefinicaoSecundaria(VarianteApiImpl varianteApi, Variante variante) {
		if(Objects.nonNull(variante.getDefinicaoItem2())) {
			varianteApi.setDefinicaoValorSecundario(variante.getDefinicaoItem2().getDescricao());
		}
	}
}
