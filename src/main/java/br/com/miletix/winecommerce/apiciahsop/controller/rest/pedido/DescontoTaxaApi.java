package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

/**
 * A discount (negative value) or fee of an order or item.
 */
public class DescontoTaxaApi {
	@Expose
	@SerializedName("type")
	private TipoDescontoTaxaApi tipo;
	@Expose
	@SerializedName("value")
	private BigDecimal valor;

	public TipoDescontoTaxaApi getTipo() {
		return tipo;
	}

	public BigDecimal getValor() {
		return valor;
	}
}
