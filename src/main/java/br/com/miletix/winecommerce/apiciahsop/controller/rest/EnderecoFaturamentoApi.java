/*
 * Carries a customer's billing address between Java and the store's JSON. @SerializedName maps
 * each Portuguese field to its English member name, such as rua to "street" and cep to "zipCode".
 * @Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation. Plain getters
 * and setters let code fill the address before sending it or read it after parsing.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer's billing address.
 */
public class EnderecoFaturamentoApi {
	@Expose
	@SerializedName("street")
	private String rua;
	/**
	 * Held as text rather than a number, so the JSON member is a string.
	 */
	@Expose
	@SerializedName("streetNumber")
	private String numeroRua;
	@Expose
	@SerializedName("streetComplement")
	private String complementoRua;
	@Expose
	@SerializedName("district")
	private String bairro;
	@Expose
	@SerializedName("city")
	private String cidade;
	@Expose
	@SerializedName("state")
	private String estado;
	/**
	 * Held as a String, so a leading zero in the postal code is kept.
	 */
	@Expose
	@SerializedName("zipCode")
	private String cep;

	public String getRua() {
		return rua;
	}

	public void setRua(String rua) {
		this.rua = rua;
	}

	public String getNumeroRua() {
		return numeroRua;
	}

	public void setNumeroRua(String numeroRua) {
		this.numeroRua = numeroRua;
	}

	public String getComplementoRua() {
		return complementoRua;
	}

	public void setComplementoRua(String complementoRua) {
		this.complementoRua = complementoRua;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}
}
