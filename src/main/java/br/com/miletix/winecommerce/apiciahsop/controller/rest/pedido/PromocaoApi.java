/*
 * Gson-mapped promotion attached to an order. It holds an identifier, a name and a TipoPromocaoApi
 * type, each with plain accessors.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class PromocaoApi {

	/**
	 * The JSON key is uppercase "ID". It is kept as BigDecimal, so large or fractional identifiers
	 * are not truncated.
	 */
	@Expose
	@SerializedName("ID")
	private BigDecimal codigo;

	@Expose
	@SerializedName("name")
	private String name;

	@Expose
	@SerializedName("type")
	private TipoPromocaoApi tipo;

	public BigDecimal getCodigo() {
		return codigo;
	}

	public void setCodigo(BigDecimal codigo) {
		this.codigo = codigo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TipoPromocaoApi getTipo() {
		return tipo;
	}

	public void setTipo(TipoPromocaoApi tipo) {
		this.tipo = tipo;
	}

}
