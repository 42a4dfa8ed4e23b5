package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Error body of a failed store call.
 */
public class ErroApi {
	@Expose
	@SerializedName("code")
	private Integer codigo;
	@Expose
	@SerializedName("message")
	private String mensagem;
	@Expose
	@SerializedName("errors")
	private List<DetalheErroApi> erros;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer codigo) {
		this.codigo = codigo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String mensagem) {
		this.mensagem = mensagem;
	}

	/**
	 * Never null: a body without details gives an empty list.
	 */
	public List<DetalheErroApi> getErros() {
		return erros == null ? new ArrayList<>() : erros;
	}
}
