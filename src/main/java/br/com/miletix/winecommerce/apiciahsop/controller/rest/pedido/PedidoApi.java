/*
 * Gson-mapped order holding status, cancellation reason, messages, money totals, shipping method
 * and address, billing, origin data and item changes, each bound from an English JSON key through
 * @SerializedName. Nested objects such as MetodoEntregaApi and ItemChangeApi are parsed in the
 * same pass. Customer, orderItems and shipments arrive only as LinkApi values; the item list
 * itself is what ItemPedidoRestApi.listar fetches by this order's id. Accessors only read and
 * write fields, equals and hashCode agree by using clienteId, id and origem, and toString renders
 * most fields for logs.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.List;

public class PedidoApi
{
	@Expose
	private int id;
	
	@Expose
	@SerializedName("createdAt")	
	private ZonedDateTime dataCriacao;
	
	@Expose
	@SerializedName("updatedAt")	
	private ZonedDateTime dataAtualizacao;
	
	@Expose
	@SerializedName("status")
	private TipoStatusApi status;
	
	@Expose
	@SerializedName("cancellationReason")
	private TipoRazaoCancelamentoApi razaoCancelamento;
	
	@Expose
	@SerializedName("statusMsgStore")
	private String mensagemLoja;
	
	@Expose
	@SerializedName("statusMsgCustomer")
	private String mensagemCliente;
	
	/**
	 * subtotal and total are separate fields taken as sent; the class never derives one from the
	 * other or from discountsAndFees.
	 */
	@Expose
	@SerializedName("subtotal")
	private BigDecimal subtotal;
	
	/**
	 * Like every list here, this stays null rather than empty when the key is missing.
	 */
	@Expose
	@SerializedName("discountsAndFees")
	private List<DescontoTaxaApi> descontosTaxas;
	
	@Expose
	@SerializedName("appliedPromotions")
	private List<PromocaoApi> promocoes;
	
	/**
	 * The nested MetodoEntregaApi is parsed in the same pass, and its equals looks only at gateway
	 * id, id and name.
	 */
	@Expose
	@SerializedName("shippingMethod")
	private MetodoEntregaApi metodoEntrega;
	
	@Expose
	private BigDecimal total;
	
	@Expose
	@SerializedName("shippingAddress")
	private EnderecoEntregaApi enderecoEntrega;
	
	/**
	 * The field keeps its is prefix; Gson reads the field, so the isGuestPurchase() and
	 * setGuestPurchase accessor names do not affect the mapping.
	 */
	@Expose
	@SerializedName("isGuestPurchase")
	private boolean isGuestPurchase;
	
	/**
	 * Primitive, so an absent key yields 0; this value takes part in equals and hashCode.
	 */
	@Expose
	@SerializedName("customerId")	
	private int clienteId;
	
	@Expose
	@SerializedName("billing")
	private TransacaoPagamentoApi faturamento;
	
	/**
	 * ip, referrerUrl and storeURL are stored as plain text; the storeURL key keeps its uppercase
	 * URL, and Gson matches keys case-sensitively.
	 */
	@Expose
	@SerializedName("ip")
	private String ip;
	
	@Expose
	@SerializedName("referrerUrl")
	private String urlReferenciaOrigemPedido;
	
	@Expose
	@SerializedName("storeURL")
	private String urlPedidoRealizado;
	
	@Expose
	@SerializedName("source")
	private TipoOrigemApi origem;
	
	@Expose
	@SerializedName("customer")	
	private LinkApi cliente;
	
	@Expose
	@SerializedName("orderItems")	
	private LinkApi itensPedido;
	
	@Expose
	@SerializedName("shipments")	
	private LinkApi carregamentos;

	@Expose
	@SerializedName("subscriptonToken")
	private String subscriptonToken;
	
	/**
	 * cartId is a primitive int, so it is 0 when absent.
	 */
	@Expose
	@SerializedName("cartId")	
	private int idCarrinho;
	
	/**
	 * checkStockId is bound to idCotacaoRetorno, and sourceChannel below to origemPedido, a plain
	 * String distinct from the typed origem field that equals uses.
	 */
	@Expose
	@SerializedName("checkStockId")
	private String idCotacaoRetorno;
	
	@Expose
	@SerializedName("sourceChannel")
	private String origemPedido;

	/**
	 * transactionType and marketplace map to TipoTransacaoApi and MarketplaceApi; like every
	 * reference field here, they stay null when the key is missing.
	 */
	@Expose
	@SerializedName("transactionType")
	private TipoTransacaoApi tipoTransacao;

	@Expose
	@SerializedName("marketplace")
	private MarketplaceApi marketplaceApi;

	/**
	 * Holds changes to the order's lines, each an ItemChangeApi with variant ERP id, quantity and
	 * prices; null when the key is absent.
	 */
	@Expose
	@SerializedName("itemsRemoved")
	private List<ItemChangeApi> itensRemovidos;

	@Expose
	@SerializedName("itemsAdded")
	private List<ItemChangeApi> itensAdicionados;
	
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
	
	public TipoStatusApi getStatus()
	{
		return status;
	}
	
	public void setStatus(TipoStatusApi status)
	{
		this.status = status;
	}
	
	public TipoRazaoCancelamentoApi getRazaoCancelamento()
	{
		return razaoCancelamento;
	}
	
	public void setRazaoCancelamento(TipoRazaoCancelamentoApi razaoCancelamento)
	{
		this.razaoCancelamento = razaoCancelamento;
	}
	
	public String getMensagemLoja()
	{
		return mensagemLoja;
	}
	
	public void setMensagemLoja(String mensagemLoja)
	{
		this.mensagemLoja = mensagemLoja;
	}
	
	public String getMensagemCliente()
	{
		return mensagemCliente;
	}
	
	public void setMensagemCliente(String mensagemCliente)
	{
		this.mensagemCliente = mensagemCliente;
	}
	
	public BigDecimal getSubtotal()
	{
		return subtotal;
	}
	
	public void setSubtotal(BigDecimal subtotal)
	{
		this.subtotal = subtotal;
	}
	
	public List<DescontoTaxaApi> getDescontosTaxas()
	{
		return descontosTaxas;
	}
	
	public void setDescontosTaxas(List<DescontoTaxaApi> descontos)
	{
		this.descontosTaxas = descontos;
	}
	
	public List<PromocaoApi> getPromocoes()  
	{
		return promocoes;
	}
	
	public void setPromocoes(List<PromocaoApi> promocoes)
	{
		this.promocoes = promocoes;
	}
	
	public MetodoEntregaApi getMetodoEntrega()
	{
		return metodoEntrega;
	}
	
	public void setMetodoEntrega(MetodoEntregaApi metodoEntrega)
	{
		this.metodoEntrega = metodoEntrega;
	}
	
	public BigDecimal getTotal()
	{
		return total;
	}
	
	public void setTotal(BigDecimal total)
	{
		this.total = total;
	}
	
	public EnderecoEntregaApi getEnderecoEntrega()
	{
		return enderecoEntrega;
	}
	
	public void setEnderecoEntrega(EnderecoEntregaApi enderecoEntrega)
	{
		this.enderecoEntrega = enderecoEntrega;
	}
	
	public boolean isGuestPurchase()
	{
		return isGuestPurchase;
	}
	
	public void setGuestPurchase(boolean isGuestPurchase)
	{
		this.isGuestPurchase = isGuestPurchase;
	}
	
	public int getClienteId()
	{
		return clienteId;
	}
	
	public void setClienteId(int clienteId)
	{
		this.clienteId = clienteId;
	}
	
	public TransacaoPagamentoApi getFaturamento()
	{
		return faturamento;
	}
	
	public void setFaturamento(TransacaoPagamentoApi faturamento)
	{
		this.faturamento = faturamento;
	}
	
	public String getIp()
	{
		return ip;
	}
	
	public void setIp(String ip)
	{
		this.ip = ip;
	}
	
	public String getUrlReferenciaOrigemPedido()
	{
		return urlReferenciaOrigemPedido;
	}
	
	public void setUrlReferenciaOrigemPedido(String urlReferenciaOrigemPedido)
	{
		this.urlReferenciaOrigemPedido = urlReferenciaOrigemPedido;
	}
	
	public String getUrlPedidoRealizado()
	{
		return urlPedidoRealizado;
	}
	
	public void setUrlPedidoRealizado(String urlPedidoRealizado)
	{
		this.urlPedidoRealizado = urlPedidoRealizado;
	}
	
	public TipoOrigemApi getOrigem()
	{
		return origem;
	}
	
	public void setOrigem(TipoOrigemApi origem)
	{
		this.origem = origem;
	}
	
	public LinkApi getCliente()
	{
		return cliente;
	}
	
	public void setCliente(LinkApi cliente)
	{
		this.cliente = cliente;
	}
	
	public LinkApi getItensPedido()
	{
		return itensPedido;
	}
	
	public void setItensPedido(LinkApi itensPedido)
	{
		this.itensPedido = itensPedido;
	}
	
	public LinkApi getCarregamentos()
	{
		return carregamentos;
	}
	
	public void setCarregamentos(LinkApi carregamentos)
	{
		this.carregamentos = carregamentos;
	}
	
	public String getSubscriptonToken()
	{
		return subscriptonToken;
	}
	
	public void setSubscriptonToken(String subscriptonToken)
	{
		this.subscriptonToken = subscriptonToken;
	}
	
	public int getIdCarrinho()
	{
		return idCarrinho;
	}
	
	public void setIdCarrinho(int idCarrinho)
	{
		this.idCarrinho = idCarrinho;
	}
	
	public String getIdCotacaoRetorno()
	{
		return idCotacaoRetorno;
	}
	
	public void setIdCotacaoRetorno(String idCotacaoRetorno)
	{
		this.idCotacaoRetorno = idCotacaoRetorno;
	}
	
	public TipoTransacaoApi getTipoTransacao()
	{
		return tipoTransacao;
	}
	
	public void setTipoTransacao(TipoTransacaoApi tipoTransacao)
	{
		this.tipoTransacao = tipoTransacao;
	}
	
	public String getOrigemPedido()
	{
		return origemPedido;
	}

	public void setOrigemPedido(String origemPedido)
	{
		this.origemPedido = origemPedido;
	}

	public MarketplaceApi getMarketplaceApi()
	{
		return marketplaceApi;
	}

	public void setMarketplaceApi(MarketplaceApi marketplaceApi)
	{
		this.marketplaceApi = marketplaceApi;
	}

	public List<ItemChangeApi> getItensRemovidos()
	{
		return itensRemovidos;
	}

	public void setItensRemovidos(List<ItemChangeApi> itensRemovidos)
	{
		this.itensRemovidos = itensRemovidos;
	}

	public List<ItemChangeApi> getItensAdicionados()
	{
		return itensAdicionados;
	}

	public void setItensAdicionados(List<ItemChangeApi> itensAdicionados)
	{
		this.itensAdicionados = itensAdicionados;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Mixes clienteId, id and origem with multiplier 31; e.g. clienteId 7, id 100, origem null
		// gives 31+7=38, 38*31+100=1278, 1278*31=39618.
		result = prime * result + clienteId;
		result = prime * result + id;
		result = prime * result + ((origem == null) ? 0 : origem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// instanceof lets subclass instances compare equal on the same three fields.
		if (!(obj instanceof PedidoApi))
			return false;
		PedidoApi other = (PedidoApi) obj;
		if (clienteId != other.clienteId)
			return false;
		if (id != other.id)
			return false;
		// origem is compared by reference with !=, not equals, so two orders match only when both
		// hold the same origem instance or both hold null.
		if (origem != other.origem)
			return false;
		return true;
	}

	@Override
	public String toString()
	{
		// The 27 placeholders pair by position with the 27 arguments, so a new field needs both
		// added in the same position. origemPedido, marketplaceApi and the two item-change lists
		// are not printed, while nested objects and lists print through their own toString.
		return String.format("PedidoApi [id=%s, dataCriacao=%s, dataAtualizacao=%s, status=%s, razaoCancelamento=%s, "
				+ "mensagemLoja=%s, mensagemCliente=%s, subtotal=%s, descontosTaxas=%s, promocoes=%s, metodoEntrega=%s, "
				+ "total=%s, enderecoEntrega=%s, isGuestPurchase=%s, clienteId=%s, faturamento=%s, ip=%s, "
				+ "urlReferenciaOrigemPedido=%s, urlPedidoRealizado=%s, origem=%s, cliente=%s, itensPedido=%s, "
				+ "carregamentos=%s, subscriptonToken=%s, idCarrinho=%s, idCotacaoRetorno=%s, tipoTransacao=%s]", id, dataCriacao,
				dataAtualizacao, status, razaoCancelamento, mensagemLoja, mensagemCliente, subtotal, descontosTaxas, promocoes,
				metodoEntrega, total, enderecoEntrega, isGuestPurchase, clienteId, faturamento, ip, urlReferenciaOrigemPedido,
				urlPedidoRealizado, origem, cliente, itensPedido, carregamentos, subscriptonToken, 
				idCarrinho, idCotacaoRetorno, tipoTransacao);
	}
	
}
