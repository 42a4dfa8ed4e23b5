/*
 * Gson-mapped order line item as the order-items endpoint returns it; ItemPedidoRestApi.listar
 * yields a list of these for one order. Every field carries @Expose, which only takes effect when
 * the Gson instance excludes fields lacking it, and @SerializedName binds the English JSON keys to
 * the Portuguese names. The class has no logic: the accessors read and write fields. It defines no
 * equals or hashCode, so two instances compare by identity.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.List;

public class ItemPedidoApi
{
	@Expose
	private int id;
	
	/**
	 * Gson ships no built-in adapter for ZonedDateTime, so how the createdAt and updatedAt text
	 * becomes a date depends on the Gson instance doing the parsing.
	 */
	@Expose
	@SerializedName("createdAt")
	private ZonedDateTime dataCriacao;
	
	@Expose
	@SerializedName("updatedAt")
	private ZonedDateTime dataAtualizacao;

	@Expose
	@SerializedName("productId")
	private int produtoId;
	
	@Expose
	@SerializedName("productErpId")
	private String produtoErpId;
	
	/**
	 * The numeric variant id sits beside the string variantErpId and the variant link below;
	 * nothing in this class keeps the three in step.
	 */
	@Expose
	@SerializedName("variantId")
	private int varianteId;
	
	@Expose
	@SerializedName("variantErpId")
	private String varianteErpId;
	
	/**
	 * Lists stay null, not empty, when the key is absent from the JSON, so iterate only after a
	 * null check.
	 */
	@Expose
	@SerializedName("appliedPromotions")
	private List<PromocaoApi> promocoesAplicadas;
	
	@Expose
	@SerializedName("discountsAndFees")
	private List<DescontoTaxaApi> descontosTaxas;
	
	@Expose
	@SerializedName("price")
	private BigDecimal preco;
	
	@Expose
	@SerializedName("adjustedPrice")
	private BigDecimal precoAjustado;
	
	/**
	 * Quantity is BigDecimal here, unlike the Integer in ItemChangeApi, so fractional values
	 * parse; code that moves quantities between the two classes must convert.
	 */
	@Expose
	@SerializedName("quantity")
	private BigDecimal quantidade;
	
	@Expose
	@SerializedName("availability")
	private String disponibilidade;
	
	@Expose
	@SerializedName("bonusEarned")
	private BigDecimal bonus;
	
	@Expose
	@SerializedName("package")
	private PacoteApi pacote;
	
	@Expose
	@SerializedName("card")
	private CartaoApi cartao;
	
	@Expose
	@SerializedName("type")
	private String tipo;

	@Expose
	@SerializedName("variant")
	private LinkApi variante;
	
	@Expose
	@SerializedName("product")
	private LinkApi produto;
	
	@Expose
	@SerializedName("kitItems")
	private String kit;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public ZonedDateTime getDataCriacao()
	{
		return dataCriacao;
	}

	public void setDataCriacao(ZonedDateTime dataCriacao)
	{
		this.dataCriacao = dataCriacao;
	}

	public ZonedDateTime getDataAtualizacao()
	{
		return dataAtualizacao;
	}

	public void setDataAtualizacao(ZonedDateTime dataAtualizacao)
	{
		this.dataAtualizacao = dataAtualizacao;
	}

	public int getProdutoId()
	{
		return produtoId;
	}

	public void setProdutoId(int produtoId)
	{
		this.produtoId = produtoId;
	}

	public String getProdutoErpId()
	{
		return produtoErpId;
	}

	public void setProdutoErpId(String produtoErpId)
	{
		this.produtoErpId = produtoErpId;
	}

	public int getVarianteId()
	{
		return varianteId;
	}

	public void setVarianteId(int varianteId)
	{
		this.varianteId = varianteId;
	}

	public String getVarianteErpId()
	{
		return varianteErpId;
	}

	public void setVarianteErpId(String varianteErpId)
	{
		this.varianteErpId = varianteErpId;
	}

	public List<PromocaoApi> getPromocoesAplicadas()
	{
		return promocoesAplicadas;
	}

	public void setPromocoesAplicadas(List<PromocaoApi> promocoesAplicadas)
	{
		this.promocoesAplicadas = promocoesAplicadas;
	}

	public List<DescontoTaxaApi> getDescontosTaxas()
	{
		return descontosTaxas;
	}

	public void setDescontosTaxas(List<DescontoTaxaApi> descontosTaxas)
	{
		this.descontosTaxas = descontosTaxas;
	}

	public BigDecimal getPreco()
	{
		return preco;
	}

	public void setPreco(BigDecimal preco)
	{
		this.preco = preco;
	}

	public BigDecimal getPrecoAjustado()
	{
		return precoAjustado;
	}

	public void setPrecoAjustado(BigDecimal precoAjustado)
	{
		this.precoAjustado = precoAjustado;
	}

	public BigDecimal getQuantidade()
	{
		return quantidade;
	}

	public void setQuantidade(BigDecimal quantidade)
	{
		this.quantidade = quantidade;
	}

	public String getDisponibilidade()
	{
		return disponibilidade;
	}

	public void setDisponibilidade(String disponibilidade)
	{
		this.disponibilidade = disponibilidade;
	}

	public BigDecimal getBonus()
	{
		return bonus;
	}

	public void setBonus(BigDecimal bonus)
	{
		this.bonus = bonus;
	}

	public PacoteApi getPacote()
	{
		return pacote;
	}

	public void setPacote(PacoteApi pacote)
	{
		this.pacote = pacote;
	}

	public CartaoApi getCartao()
	{
		return cartao;
	}

	public void setCartao(CartaoApi cartao)
	{
		this.cartao = cartao;
	}

	public String getTipo()
	{
		return tipo;
	}

	public void setTipo(String tipo)
	{
		this.tipo = tipo;
	}

	public LinkApi getVariante()
	{
		return variante;
	}

	public void setVariante(LinkApi variante)
	{
		this.variante = variante;
	}

	public LinkApi getProduto()
	{
		return produto;
	}

	public void setProduto(LinkApi produto)
	{
		this.produto = produto;
	}

	public String getKit()
	{
		return kit;
	}

	public void setKit(String kit)
	{
		this.kit = kit;
	}
}
