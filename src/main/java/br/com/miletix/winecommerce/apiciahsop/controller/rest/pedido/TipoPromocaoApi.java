/*
 * Gson mapping for the promotion types "Price", "Shipping" and "Gift".
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.SerializedName;

public enum TipoPromocaoApi {

	@SerializedName("Price")
	PRECO,

	@SerializedName("Shipping")
	REMESSA,

	@SerializedName("Gift")
	PRESENTE

}
