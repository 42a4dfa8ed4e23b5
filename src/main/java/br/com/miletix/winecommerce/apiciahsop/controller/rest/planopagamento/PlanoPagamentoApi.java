/*
 * An installment plan as the store lists it. Gson reads "id" into codigo and "name" into
 * descricao, and getters return both.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An installment plan of the store.
 */
public class PlanoPagamentoApi {
	@Expose
	@SerializedName("id")
	private Integer codigo;
	@Expose
	@SerializedName("name")
	private String descricao;

	public Integer getCodigo() {
		return codigo;
	}

	public String getDescricao() {
		return descricao;
	}
}
