package br.com.miletix.winecommerce.apiciahsop.controller.rest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of a create, update or delete: the id of the resource, or a code with its errors.
 */
public class RespostaApi {
	@Expose
	@SerializedName("id")
	private Integer id;
	@Expose
	@SerializedName("code")
	private long codigoResposta;
	@Expose
	@SerializedName("errors")
	private List<ErrorApi> erros;

	public Integer getId() {
		return id;
	}

	public long getCodigoResposta() {
		return codigoResposta;
	}

	public List<ErrorApi> getErros() {
		return erros;
	}
}
