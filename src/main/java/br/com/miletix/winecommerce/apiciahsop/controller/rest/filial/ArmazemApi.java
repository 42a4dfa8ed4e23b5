/*
 * Outgoing warehouse payload filled through setters. Gson nests the whole FilialApi under
 * "branch", so the branch is sent as an object.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A warehouse of a branch, as the store's warehouses resource holds it.
 */
public class ArmazemApi {
	@Expose
	@SerializedName("name")
	private String descricao;
	@Expose
	@SerializedName("erpId")
	private String erpId;
	@Expose
	@SerializedName("branch")
	private FilialApi filialApi;
	/**
	 * Primitive, so "main" is always written, and it is false unless set.
	 */
	@Expose
	@SerializedName("main")
	private boolean principal;

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setErpId(String erpId) {
		this.erpId = erpId;
	}

	public void setFilialApi(FilialApi filialApi) {
		this.filialApi = filialApi;
	}

	public void setPrincipal(boolean principal) {
		this.principal = principal;
	}
}
