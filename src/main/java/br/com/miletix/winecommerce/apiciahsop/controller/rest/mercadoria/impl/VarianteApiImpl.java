/*
 * Holds the variant as it is serialized to and from the e-commerce REST API with Gson, using the
 * English JSON names given in @SerializedName. Dimensions are stored as whole numbers, and the
 * Float setters truncate them. equals and hashCode compare only erpId, so two instances holding
 * different ids or prices count as the same variant when their ERP codes match. The service relies
 * on this when it diffs remote and local variant lists.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VarianteApiImpl implements VarianteApi {
	
	@Expose
	private Integer id;
	
	@Expose
	@SerializedName("erpId")
	private String erpId;
	
	@Expose
	@SerializedName("quantity")
	private long quantidadeDisponivel;
	
	/**
	 * Defaults to true, so a variant built without calling setVisivel is sent as visible.
	 */
	@Expose
	@SerializedName("visible")
	private Boolean visivel = true;
	
	/**
	 * The four dimension fields are int, while their setters take Float and keep only the integer
	 * part.
	 */
	@Expose
	@SerializedName("weight")
	private int peso;
	
	@Expose
	@SerializedName("length")
	private int tamanho;
	
	@Expose
	@SerializedName("width")
	private int largura;
	
	@Expose
	@SerializedName("height")
	private int altura;
	
	@Expose
	@SerializedName("price")
	private float preco;
	
	/**
	 * Defaults to false, so only variants explicitly marked are sent as the main variant.
	 */
	@Expose
	@SerializedName("mainVariant")
	private Boolean variantePrincipal = false;
	
	@Expose
	@SerializedName("ean")
	private String ean;
	
	@Expose
	@SerializedName("definition1Value")
	private String definicaoValorPrimario;
	
	/**
	 * Stays null unless a second definition value is set.
	 */
	@Expose
	@SerializedName("definition2Value")
	private String definicaoValorSecundario;

	@Override
	public Integer getId() {
		return id;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}

	@Override
	public String getErpId() {
		return erpId;
	}

	@Override
	public void setErpId(String erpId) {
		this.erpId = erpId;
	}
	
	public long getQuantidadeDisponivel() {
		return quantidadeDisponivel;
	}

	@Override
	public void setQuantidadeDisponivel(long quantidadeDisponivel) {
		this.quantidadeDisponivel = quantidadeDisponivel;
	}

	public Boolean getVisivel() {
		return visivel;
	}

	public void setVisivel(Boolean visivel) {
		this.visivel = visivel;
	}

	public int getPeso() {
		return peso;
	}

	@Override
	public void setPeso(Float peso) {
		// intValue truncates toward zero, so 1.9f becomes 1 and 0.5f becomes 0. A null argument
		// throws NullPointerException, and the same holds for the other three dimension setters.
		this.peso = peso.intValue();
	}

	public int getTamanho() {
		return tamanho;
	}

	@Override
	public void setTamanho(Float tamanho) {
		this.tamanho = tamanho.intValue();
	}

	public int getLargura() {
		return largura;
	}

	@Override
	public void setLargura(Float largura) {
		this.largura = largura.intValue();
	}

	public int getAltura() {
		return altura;
	}

	@Override
	public void setAltura(Float altura) {
		this.altura = altura.intValue();
	}

	public float getPreco() {
		return preco;
	}

	@Override
	public void setPreco(Float preco) {
		// Assigning the Float to the primitive field unboxes it, so null throws
		// NullPointerException.
		this.preco = preco;
	}

	public Boolean getVariantePrincipal() {
		return variantePrincipal;
	}

	@Override
	public void setVariantePrincipal(Boolean variantePrincipal) {
		this.variantePrincipal = variantePrincipal;
	}

	@Override
	public String getEan() {
		return ean;
	}

	@Override
	public void setEan(String ean) {
		this.ean = ean;
	}

	public String getDefinicaoValorPrimario() {
		return definicaoValorPrimario;
	}

	public void setDefinicaoValorPrimario(String definicaoValorPrimario) {
		this.definicaoValorPrimario = definicaoValorPrimario;
	}

	public String getDefinicaoValorSecundario() {
		return definicaoValorSecundario;
	}

	public void setDefinicaoValorSecundario(String definicaoValorSecundario) {
		this.definicaoValorSecundario = definicaoValorSecundario;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on erpId, which keeps it consistent with equals. A null erpId
		// gives 31 * 1 + 0 = 31.
		result = prime * result + ((erpId == null) ? 0 : erpId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof VarianteApiImpl))
			return false;
		VarianteApiImpl other = (VarianteApiImpl) obj;
		// Two variants whose erpId are both null compare as equal.
		if (erpId == null) {
			if (other.erpId != null)
				return false;
		} else if (!erpId.equals(other.erpId))
			return false;
		return true;
	}

	@Override
	public String toString() {
		// Prints every field, including id and price, although equality looks only at erpId.
		return String.format(
				"VarianteApiImpl [id=%s, erpId=%s, quantidadeDisponivel=%s, visivel=%s, peso=%s, tamanho=%s, largura=%s, altura=%s, preco=%s, variantePrincipal=%s, ean=%s, definicaoValorPrimario=%s, definicaoValorSecundario=%s]",
				id, erpId, quantidadeDisponivel, visivel, peso, tamanho, largura, altura, preco, variantePrincipal, ean,
				definicaoValorPrimario, definicaoValorSecundario);
	}
}
