/*
 * Read-only view of one entry of ErroApi's "errors" list. Gson fills code, message and details,
 * and plain getters return them.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One detail of a store error.
 */
public class DetalheErroApi {
	@Expose
	@SerializedName("code")
	private Integer codigo;
	@Expose
	@SerializedName("message")
	private String mensagem;
	@Expose
	@SerializedName("details")
	private String detalhes;

	public Integer getCodigo() {
		return codigo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public String getDetalhes() {
		return detalhes;
	}
}
