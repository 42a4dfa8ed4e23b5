package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A link to a related resource of the store.
 */
public class LinkApi {
	@Expose
	@SerializedName("href")
	private String href;
}
