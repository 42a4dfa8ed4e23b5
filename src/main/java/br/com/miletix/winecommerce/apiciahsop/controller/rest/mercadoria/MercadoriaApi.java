/*
 * Product body exchanged with the remote catalogue as JSON, using Gson field names. Most fields
 * travel both ways. When Gson honours @Expose, the main variant id is only read from replies and
 * the variant list is only written into requests. The two definition value setters take local
 * definition items and convert each one into an id-and-description pair, so their getters return a
 * different type from what the setters accept. Equality, hashing and toString each use a different
 * subset of the fields.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria;

import br.com.miletix.winecommerce.domain.definicao.DefinicaoItem;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

public class MercadoriaApi {

	@Expose
	@SerializedName("name")
	private String nome;
	@Expose
	@SerializedName("shortDescription")
	private String descricao;
	/**
	 * Boxed, so it can be left null rather than false, and Gson leaves null fields out of the JSON
	 * by default.
	 */
	@Expose
	@SerializedName("blocked")
	private Boolean bloqueado;
	/**
	 * Primitive, so it is always present in serialized JSON, as zero when never set. The same
	 * holds for the two department ids below.
	 */
	@Expose
	@SerializedName("sortOrder")
	private int ordem;
	@Expose
	@SerializedName("id")
	private Integer id;
	@Expose
	@SerializedName("urlKey")
	private String url;
	@Expose
	@SerializedName("erpId")
	private String erpId;
	@Expose
	@SerializedName("mainDepartmentId")
	private long categoriaPrincipal;
	@Expose
	@SerializedName("mainDepartmentErpId")
	private long categoriaPrincipalErp;
	@Expose
	@SerializedName("departmentsIds")
	private List<Long> departamentos;
	/**
	 * Filled only from replies, so a value set here is not sent.
	 */
	@Expose(serialize = false, deserialize = true)
	@SerializedName("mainVariantId")
	private int mainVariantId;
	
	/**
	 * Starts as an empty list, so it goes out as an empty array unless replaced. Replies do not
	 * fill it.
	 */
	@Expose(serialize = true, deserialize = false)
	@SerializedName("variants")
	private List<VarianteApi> variantes = new ArrayList<>();
    
	// EXEMPLO -> M - COR PRETA - NUMERAÇÃO
	@Expose
	@SerializedName("definition1")
	private String definicaoPrimaria;
	@Expose
	@SerializedName("definition2")
	private String definicaoSecundaria;
	
	/**
	 * Both value lists stay null until their setters run, and Gson then omits them by default.
	 */
	@Expose
	@SerializedName("definition1Values")
	private List<DefinicaoValorApi> definicaoValoresPrimarios;
	@Expose
	@SerializedName("definition2Values")
	private List<DefinicaoValorApi> definicaoValoresSecundarios;
	
	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Boolean getBloqueado() {
		return bloqueado;
	}

	public void setBloqueado(Boolean bloqueado) {
		this.bloqueado = bloqueado;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getErpId() {
		return erpId;
	}

	public void setErpId(String erpId) {
		this.erpId = erpId;
	}

	public long getCategoriaPrincipal() {
		return categoriaPrincipal;
	}

	public void setCategoriaPrincipal(long categoriaPrincipal) {
		this.categoriaPrincipal = categoriaPrincipal;
	}

	public long getCategoriaPrincipalErp() {
		return categoriaPrincipalErp;
	}

	public void setCategoriaPrincipalErp(long categoriaPrincipalErp) {
		this.categoriaPrincipalErp = categoriaPrincipalErp;
	}

	public List<Long> getDepartamentos() {
		return departamentos;
	}

	public void setDepartamentos(List<Long> departamentos) {
		this.departamentos = departamentos;
	}

	public int getMainVariantId() {
		return mainVariantId;
	}

	public void setMainVariantId(int mainVariantId) {
		this.mainVariantId = mainVariantId;
	}

	public List<VarianteApi> getVariantes() {
		return variantes;
	}

	public void setVariantes(List<VarianteApi> variantes) {
		this.variantes = variantes;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDefinicaoPrimaria() {
		return definicaoPrimaria;
	}

	public void setDefinicaoPrimaria(String definicaoPrimaria) {
		this.definicaoPrimaria = definicaoPrimaria;
	}

	public String getDefinicaoSecundaria() {
		return definicaoSecundaria;
	}

	public void setDefinicaoSecundaria(String definicaoSecundaria) {
		this.definicaoSecundaria = definicaoSecundaria;
	}
	
	public List<DefinicaoValorApi> getDefinicaoValoresPrimarios() {
		return definicaoValoresPrimarios;
	}

	/**
	 * Copies the set into a new list in the set's iteration order, mapping each item to its id and
	 * description. An empty set gives an empty list, and a null set throws NullPointerException.
	 */
	public void setDefinicaoValoresPrimarios(Set<DefinicaoItem> definicaoValoresPrimarios) {
		List<DefinicaoValorApi> definicaoValorApis = new LinkedList<>();
		Consumer<DefinicaoItem> conItem = item -> definicaoValorApis.add(getDefinicaoValor(item));
		definicaoValoresPrimarios.forEach(conItem);
		this.definicaoValoresPrimarios = definicaoValorApis;
	}

	public List<DefinicaoValorApi> getDefinicaoValoresSecundarios() {
		return definicaoValoresSecundarios;
	}

	/**
	 * Applies the same conversion as the primary setter to the second definition's values.
	 */
	public void setDefinicaoValoresSecundarios(Set<DefinicaoItem> definicaoValoresSecundarios) {
		List<DefinicaoValorApi> definicaoValorApis = new LinkedList<>();
		Consumer<DefinicaoItem> conItem = item -> definicaoValorApis.add(getDefinicaoValor(item));
		definicaoValoresSecundarios.forEach(conItem);
		this.definicaoValoresSecundarios = definicaoValorApis;
	}

	private DefinicaoValorApi getDefinicaoValor(DefinicaoItem item) {
		return new DefinicaoValorApi(item.getId(), item.getDescricao());
	}

	/**
	 * Hashes erpId, id, nome and ordem with the usual 31 multiplier, with nulls counting as zero.
	 * For example, with all three objects null and ordem 2, the result starts at 1 and goes 31,
	 * 961, 29791, then 29791·31 + 2 = 923523.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((erpId == null) ? 0 : erpId.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		result = prime * result + ordem;
		return result;
	}

	/**
	 * Compares the same four fields as hashCode, so equal objects hash alike. Two products that
	 * differ only in description, url or variants are equal. An instance of a subclass never
	 * equals this class, because the runtime classes must match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MercadoriaApi other = (MercadoriaApi) obj;
		if (erpId == null) {
			if (other.erpId != null)
				return false;
		} else if (!erpId.equals(other.erpId))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (nome == null) {
			if (other.nome != null)
				return false;
		} else if (!nome.equals(other.nome))
			return false;
		if (ordem != other.ordem)
			return false;
		return true;
	}

	/**
	 * Omits both definitions and their value lists.
	 */
	@Override
	public String toString() {
		return String.format(
				"MercadoriaApi [nome=%s, descricao=%s, bloqueado=%s, ordem=%s, id=%s, url=%s, erpId=%s, categoriaPrincipal=%s, categoriaPrincipalErp=%s, departamentos=%s, mainVariantId=%s, variantes=%s]",
				nome, descricao, bloqueado, ordem, id, url, erpId, categoriaPrincipal, categoriaPrincipalErp,
				departamentos, mainVariantId, variantes);
	}

}
