/*
 * Gson mapping for the two order origins, "store" and "api".
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.SerializedName;

public enum TipoOrigemApi {

	@SerializedName("store")
	STORE,
	@SerializedName("api")
	API;
}
