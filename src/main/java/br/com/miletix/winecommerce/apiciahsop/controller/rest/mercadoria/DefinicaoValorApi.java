package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One value of a grade definition, such as a size.
 */
public class DefinicaoValorApi {
	@Expose
	@SerializedName("id")
	private Integer id;
	@Expose
	@SerializedName("value")
	private String descricao;

	public DefinicaoValorApi(Integer id, String descricao) {
		this.id = id;
		this.descricao = descricao;
	}
}
