/*
 * Outgoing category payload for the store. Callers fill it only through setters, and Gson writes
 * each exposed field under its JSON name. The pairs id/erpId and parentId/parentErpId carry the
 * codes of the category and of its parent on both the store and ERP sides.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category as the store's departments resource holds it.
 */
public class CategoriaApi {
	@Expose
	@SerializedName("id")
	private Long id;
	@Expose
	@SerializedName("name")
	private String nome;
	@Expose
	@SerializedName("description")
	private String descricao;
	@Expose
	@SerializedName("erpId")
	private Long erpId;
	@Expose
	@SerializedName("sortOrder")
	private Integer ordem;
	/**
	 * Primitive, so "visible" is always written, and it is false unless set.
	 */
	@Expose
	@SerializedName("visible")
	private boolean visualizar;
	@Expose
	@SerializedName("urlKey")
	private String url;
	/**
	 * A null parentId is left out of the JSON under Gson's default settings.
	 */
	@Expose
	@SerializedName("parentId")
	private Long idPai;
	@Expose
	@SerializedName("parentErpId")
	private Long erpIdPai;

	public void setId(Long id) {
		this.id = id;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public void setErpId(Long erpId) {
		this.erpId = erpId;
	}

	public void setOrdem(Integer ordem) {
		this.ordem = ordem;
	}

	public void setVisualizar(boolean visualizar) {
		this.visualizar = visualizar;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setIdPai(Long idPai) {
		this.idPai = idPai;
	}

	public void setErpIdPai(Long erpIdPai) {
		this.erpIdPai = erpIdPai;
	}
}
