/*
 * Order statuses, mapped for Gson by @SerializedName. Each constant also keeps the same wire text
 * for toString, so a status can be passed straight into query parameters.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.SerializedName;

public enum TipoStatusApi {

	@SerializedName("reserved")
	RESERVADO("reserved"),
	@SerializedName("confirmed")
	CONFIRMADO("confirmed"),
	@SerializedName("sentToAnalysis")
	EM_ANALISE("sentToAnalysis"),
	@SerializedName("paymentApproved")
	PAGAMENTO_APROVADO("paymentApproved"),
	@SerializedName("packaged")
	EMBALADO("packaged"),
	@SerializedName("partiallyShipped")
	ENVIADO_PARCIALMENTE("partiallyShipped"),
	@SerializedName("shipped")
	ENVIADO("shipped"),
	@SerializedName("cancelled")
	CANCELADO("cancelled"),
	@SerializedName("delivered")
	ENTREGUE("delivered"),
	NENHUM;

	private String value;

	TipoStatusApi() {
		this.value = "nenhum";
	}

	TipoStatusApi(String value) {
		this.value = value;
	}

	/**
	 * Returns the wire text, not the constant name. For example, EM_ANALISE gives
	 * "sentToAnalysis".
	 */
	@Override
	public String toString() {
		return value;
	}

}
