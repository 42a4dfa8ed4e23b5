/*
 * Error body mapped through @SerializedName to the JSON keys message, moreInfo and code. Each
 * field carries @Expose because the shared Gson bean ignores fields without it. The accessors are
 * plain getters and setters, and code is held as a string.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ErrorApi {
	@Expose
	@SerializedName("message")
	private String mensagem;
	@Expose
	@SerializedName("moreInfo")
	private String maisInformacoes;
	@Expose
	@SerializedName("code")
	private String codigoError;

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	public String getMaisInformacoes() {
		return maisInformacoes;
	}

	public void setMaisInformacoes(String maisInformacoes) {
		this.maisInformacoes = maisInformacoes;
	}

	public String getCodigoError() {
		return codigoError;
	}

	public void setCodigoError(String codigoError) {
		this.codigoError = codigoError;
	}

}
