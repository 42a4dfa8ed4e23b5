/*
 * Gson-mapped record of one changed order line, used in PedidoApi's itemsRemoved and itemsAdded
 * lists. Each field pairs @Expose with a @SerializedName that binds an English JSON key to the
 * Portuguese field name, and the accessors only read and write those fields.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class ItemChangeApi
{
	@Expose
	@SerializedName("variantErpId")
	private String varianteErpId;
	
	/**
	 * Boxed Integer, so a body without quantity leaves null instead of 0, and unboxing it without
	 * a check throws.
	 */
	@Expose
	@SerializedName("quantity")
	private Integer quantidade;
	
	/**
	 * Prices use BigDecimal, so amounts parse without binary floating-point rounding.
	 */
	@Expose
	@SerializedName("price")
	private BigDecimal preco;
	
	@Expose
	@SerializedName("adjustedPrice")
	private BigDecimal precoAjustado;
	
	@Expose
	@SerializedName("availability")
	private String disponibilidade;

	public String getVarianteErpId()
	{
		return varianteErpId;
	}

	public void setVarianteErpId(String varianteErpId)
	{
		this.varianteErpId = varianteErpId;
	}

	public Integer getQuantidade()
	{
		return quantidade;
	}

	public void setQuantidade(Integer quantidade)
	{
		this.quantidade = quantidade;
	}

	public BigDecimal getPreco()
	{
		return preco;
	}

	public void setPreco(BigDecimal preco)
	{
		this.preco = preco;
	}

	public BigDecimal getPrecoAjustado()
	{
		return precoAjustado;
	}

	public void setPrecoAjustado(BigDecimal precoAjustado)
	{
		this.precoAjustado = precoAjustado;
	}

	public String getDisponibilidade()
	{
		return disponibilidade;
	}

	public void setDisponibilidade(String disponibilidade)
	{
		this.disponibilidade = disponibilidade;
	}
}
