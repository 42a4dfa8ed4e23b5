/*
 * Header of a store order as Gson parses it: id, creation time, status and marketplace. The
 * ZonedDateTime field needs a type adapter registered on the Gson instance, because Gson has none
 * built in.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

/**
 * The header fields of an order.
 */
public class PedidoApiRaw {
	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("createdAt")
	private ZonedDateTime dataCriacao;
	@Expose
	@SerializedName("status")
	private TipoStatusApi status;
	@Expose
	@SerializedName("marketplace")
	private MarketplaceApi marketplace;

	public String getId() {
		return id;
	}

	public ZonedDateTime getDataCriacao() {
		return dataCriacao;
	}

	public TipoStatusApi getStatus() {
		return status;
	}
}
