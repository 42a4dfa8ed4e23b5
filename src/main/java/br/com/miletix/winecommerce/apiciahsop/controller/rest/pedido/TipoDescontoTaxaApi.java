/*
 * Gson names for the discount and fee kinds of an order. Each constant carries a flag that tells
 * discounts from fees.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.SerializedName;

public enum TipoDescontoTaxaApi {

	@SerializedName("Bonus")
	BONUS,
	@SerializedName("couponDiscount")
	DESCONTO_CUPOM,
	@SerializedName("payInFullDiscount")
	DESCONTO_COMPLETO,
	@SerializedName("installmentDiscount")
	DESCONTO_ENTREGA,
	@SerializedName("interestFee")
	TAXA_JUROS(false),
	@SerializedName("packageFee")
	TAXA_PACOTE(false);

	/**
	 * True for the four constants built with the no-argument constructor. False for TAXA_JUROS and
	 * TAXA_PACOTE.
	 */
	private boolean desconto;

	private TipoDescontoTaxaApi() {
		this.desconto = true;
	}

	private TipoDescontoTaxaApi(boolean desconto) {
		this.desconto = desconto;
	}

	public boolean isDesconto() {
		return desconto;
	}

}
