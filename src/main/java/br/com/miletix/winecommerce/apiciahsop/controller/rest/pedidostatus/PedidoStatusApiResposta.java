package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An order's id and status string, as the store answers them.
 */
public class PedidoStatusApiResposta {
	@Expose
	@SerializedName("id")
	private Integer id;
	@Expose
	@SerializedName("status")
	private String status;

	public String getStatus() {
		return status;
	}
}
