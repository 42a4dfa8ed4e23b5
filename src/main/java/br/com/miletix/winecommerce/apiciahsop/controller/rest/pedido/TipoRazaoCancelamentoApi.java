/*
 * Gson mapping for the four cancellation reasons. The JSON names are capitalized, as in
 * "FraudRisk".
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.SerializedName;

public enum TipoRazaoCancelamentoApi {

	@SerializedName("Other")
	OUTRO,
	@SerializedName("FraudRisk")
	RISCO_DE_FRAUDE,
	@SerializedName("PaymentTransactionDeclined")
	PAYMENT_TRANSACTION_DECLINED,
	@SerializedName("Returned")
	RETORNADO;

}
