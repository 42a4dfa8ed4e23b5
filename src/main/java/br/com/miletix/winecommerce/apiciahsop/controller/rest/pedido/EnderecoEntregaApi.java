/*
 * Delivery address exchanged with the store for orders and customers. Gson maps each field to its
 * English JSON name. Street, number, complement, district, city, state and zip code can be read
 * and written. ibgeCode, phoneAreaCode and phoneNumber have getters only, so only parsed JSON
 * fills them. Every value is a String, so numbers and codes keep their exact text.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A delivery address of an order or customer.
 */
public class EnderecoEntregaApi {
	@Expose
	@SerializedName("street")
	private String rua;
	@Expose
	@SerializedName("streetNumber")
	private String numero;
	@Expose
	@SerializedName("streetComplement")
	private String complemento;
	@Expose
	@SerializedName("district")
	private String bairro;
	@Expose
	@SerializedName("city")
	private String cidade;
	/**
	 * The IBGE municipality code, kept as text; no setter writes it.
	 */
	@Expose
	@SerializedName("ibgeCode")
	private String ibgeCode;
	@Expose
	@SerializedName("state")
	private String estado;
	@Expose
	@SerializedName("zipCode")
	private String cep;
	/**
	 * The area code and the phone number arrive as separate members, and each has its own getter.
	 */
	@Expose
	@SerializedName("phoneAreaCode")
	private String codigoAreaTelefone;
	@Expose
	@SerializedName("phoneNumber")
	private String telefone;

	public String getRua() {
		return rua;
	}

	public void setRua(String rua) {
		this.rua = rua;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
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

	public String getIbgeCode() {
		return ibgeCode;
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

	public String getCodigoAreaTelefone() {
		return codigoAreaTelefone;
	}

	public String getTelefone() {
		return telefone;
	}
}
