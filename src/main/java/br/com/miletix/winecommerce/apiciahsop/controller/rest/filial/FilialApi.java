/*
 * Outgoing branch payload whose three string fields are set through setters and written by Gson.
 * It is also sent nested inside ArmazemApi as "branch".
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A branch as the store's branches resource holds it.
 */
public class FilialApi {
	@Expose
	@SerializedName("cnpj")
	private String cnpj;
	@Expose
	@SerializedName("name")
	private String descricao;
	@Expose
	@SerializedName("erpId")
	private String erpId;

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setErpId(String erpId) {
		this.erpId = erpId;
	}
}
