/*
 * Gson-mapped shipping method of an order, nested in PedidoApi as shippingMethod, carrying cost,
 * adjusted cost, fees, a quotation code and delivery deadlines. Identity rests on gatewayId, id
 * and nome alone: equals and hashCode read only those three fields. Two quotes that differ just in
 * cost or deadline therefore count as equal in sets and maps.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class MetodoEntregaApi
{
	@Expose
	@SerializedName("gatewayId")
	private int gatewayId;
	
	@Expose
	private int id;
	
	@Expose
	@SerializedName("name")
	private String nome;
	
	/**
	 * The deliveryDeadLine key holds free text, kept apart from the integer maxDeliveryDeadline
	 * and minDeliveryDeadline, which default to 0 when absent.
	 */
	@Expose
	@SerializedName("deliveryDeadLine")
	private String mensagemPrazoMaximo;
	
	@Expose
	@SerializedName("cost")
	private BigDecimal custo;
	
	@Expose
	@SerializedName("adjustedCost")
	private BigDecimal custoAjustado;
	
	@Expose
	@SerializedName("fees")
	private BigDecimal taxas;
	
	@Expose
	@SerializedName("quotationCode")
	private String codigoCotacao;
	
	@Expose
	@SerializedName("maxDeliveryDeadline")
	private int prazoMaximo;
	
	@Expose
	@SerializedName("minDeliveryDeadline")
	private int prazoMinimo;

	public int getGatewayId()
	{
		return gatewayId;
	}

	public void setGatewayId(int gatewayId)
	{
		this.gatewayId = gatewayId;
	}

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getMensagemPrazoMaximo()
	{
		return mensagemPrazoMaximo;
	}

	public void setMensagemPrazoMaximo(String mensagemPrazoMaximo)
	{
		this.mensagemPrazoMaximo = mensagemPrazoMaximo;
	}

	public BigDecimal getCusto()
	{
		return custo;
	}

	public void setCusto(BigDecimal custo)
	{
		this.custo = custo;
	}

	public BigDecimal getCustoAjustado()
	{
		return custoAjustado;
	}

	public void setCustoAjustado(BigDecimal custoAjustado)
	{
		this.custoAjustado = custoAjustado;
	}

	public BigDecimal getTaxas()
	{
		return taxas;
	}

	public void setTaxas(BigDecimal taxas)
	{
		this.taxas = taxas;
	}

	public String getCodigoCotacao()
	{
		return codigoCotacao;
	}

	public void setCodigoCotacao(String codigoCotacao)
	{
		this.codigoCotacao = codigoCotacao;
	}

	public int getPrazoMaximo()
	{
		return prazoMaximo;
	}

	public void setPrazoMaximo(int prazoMaximo)
	{
		this.prazoMaximo = prazoMaximo;
	}

	public int getPrazoMinimo()
	{
		return prazoMinimo;
	}

	public void setPrazoMinimo(int prazoMinimo)
	{
		this.prazoMinimo = prazoMinimo;
	}

	@Override
	public int hashCode()
	{
		// Folds the three identity fields with multiplier 31, a null nome counting as 0; e.g.
		// gatewayId 2, id 5, nome null gives 31+2=33, 33*31+5=1028, 1028*31=31868.
		final int prime = 31;
		int result = 1;
		result = prime * result + gatewayId;
		result = prime * result + id;
		result = prime * result + ((nome == null) ? 0 : nome.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses instanceof, not getClass, so a subclass instance can equal this one when the three
		// fields match.
		if (!(obj instanceof MetodoEntregaApi))
			return false;
		MetodoEntregaApi other = (MetodoEntregaApi) obj;
		if (gatewayId != other.gatewayId)
			return false;
		if (id != other.id)
			return false;
		// Null-safe name comparison: two null names match, but a null name never matches a
		// non-null one.
		if (nome == null)
		{
			if (other.nome != null)
				return false;
		}
		else if (!nome.equals(other.nome))
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		// Prints all ten fields, including the ones equals ignores.
		return String.format("MetodoEntregaApi [gatewayId=%s, id=%s, nome=%s, mensagemPrazoMaximo=%s, custo=%s, "
				+ "custoAjustado=%s, taxas=%s, codigoCotacao=%s, prazoMaximo=%s, prazoMinimo=%s]", gatewayId, id, nome,
				mensagemPrazoMaximo, custo, custoAjustado, taxas, codigoCotacao, prazoMaximo, prazoMinimo);
	}
}
