package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The marketplace an order came from, with the order's number there.
 */
public class MarketplaceApi {
	@Expose
	@SerializedName("name")
	private String nome;
	@Expose
	@SerializedName("store")
	private String loja;
	@Expose
	@SerializedName("orderId")
	private String pedidoId;

	public String getNome() {
		return nome;
	}

	public String getLoja() {
		return loja;
	}

	public String getPedidoId() {
		return pedidoId;
	}
}
