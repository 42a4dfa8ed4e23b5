/*
 * Gson mapping for the transaction kinds "Payment" and "subscription".
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.SerializedName;

public enum TipoTransacaoApi {

	@SerializedName("Payment")
	PAGAMENTO,

	@SerializedName("subscription")
	INSCRICAO;

}
