package br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An image of a variant: its file name and its content in Base64.
 */
public class ImagemApi {
	@Expose
	@SerializedName("id")
	private Integer id;
	@Expose
	@SerializedName("name")
	private String nome;
	@Expose
	@SerializedName("base64")
	private String imagem;

	public Integer getId() {
		return id;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setImagem(String imagem) {
		this.imagem = imagem;
	}
}
