/*
 * Gson-mapped payment transaction of an order, as returned by the paymentTransactions endpoint. It
 * carries gateway and installment data, the payer's identity, address and phones, and shipping
 * addresses. Most fields name their JSON key through @SerializedName. @Expose takes effect only
 * when Gson is set to exclude unannotated fields. Equality and hashing rest on four fields, and
 * toString prints only the payment data.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoDocumentoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoDocumentoRegionalApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoPessoaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoSexoApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.List;

public class TransacaoPagamentoApi {

	@Expose
	private int id;

	@Expose
	@SerializedName("gatewayId")
	private int gatewayId;

	@Expose
	@SerializedName("paymentMethod")
	private String cobranca;

	/**
	 * As an int, an absent installment count reads as 0, which then takes part in equals and
	 * hashCode.
	 */
	@Expose
	@SerializedName("quantityOfInstallments")
	private int quantidadePrestacoes;

	/**
	 * Read from the "interest" key as BigDecimal, so the decimal places come through as sent.
	 */
	@Expose
	@SerializedName("interest")
	private BigDecimal interesse;

	/**
	 * Filled from "conditionName". Go by the JSON key rather than the Java name when mapping this
	 * field.
	 */
	@Expose
	@SerializedName("conditionName")
	private String planoPagamento;

	/**
	 * Filled from "installmentLabel". Together with planoPagamento, id and quantidadePrestacoes,
	 * it defines equality.
	 */
	@Expose
	@SerializedName("installmentLabel")
	private String condicaoPagamento;

	@Expose
	@SerializedName("name")
	private String nome;

	@Expose
	@SerializedName("email")
	private String email;

	@Expose
	@SerializedName("customerType")
	private TipoPessoaApi tipoCliente;

	@Expose
	@SerializedName("documentType")
	private TipoDocumentoApi tipoDocumento;

	@Expose
	@SerializedName("documentId")
	private String numeroDocumento;

	@Expose
	@SerializedName("street")
	private String rua;

	@Expose
	@SerializedName("streetNumber")
	private String numeroRua;

	@Expose
	@SerializedName("streetComplement")
	private String complementoRua;

	@Expose
	@SerializedName("district")
	private String bairro;

	@Expose
	@SerializedName("city")
	private String cidade;

	/**
	 * Kept as text, so any leading zeros in the code survive.
	 */
	@Expose
	@SerializedName("ibgeCode")
	private String codigoIbge;
	
	@Expose
	@SerializedName("state")
	private String estado;
	
	@Expose
	@SerializedName("country")
	private String pais;

	@Expose
	@SerializedName("zipCode")
	private String cep;
	
	@Expose
	@SerializedName("reference")
	private String referencia;

	@Expose
	@SerializedName("phoneAreaCode")
	private String codigoAreaTelefone;

	@Expose
	@SerializedName("phoneNumber")
	private String telefone;

	@Expose
	@SerializedName("phoneAreaCodeAlternative")
	private String codigoAlternativoAreaTelefone;

	@Expose
	@SerializedName("phoneNumberAlternative")
	private String telefoneAlternativo;

	@Expose
	@SerializedName("gender")
	private TipoSexoApi sexo;

	/**
	 * Deserializing a ZonedDateTime depends on how the Gson instance is configured.
	 */
	@Expose
	@SerializedName("dateOfBirth")
	private ZonedDateTime dataNascimento;

	@Expose
	@SerializedName("regionalDocumentType")
	private TipoDocumentoRegionalApi tipoDocumentoRegional;

	@Expose
	@SerializedName("regionalDocumentId")
	private String documentoRegionalId;

	@Expose
	@SerializedName("regionalDocumentState")
	private String estadoExpedicaoDocumento;

	/**
	 * Nested list of shipping addresses, each mapped by EnderecoEntregaApi. Its JSON key is
	 * "shippingAddresses".
	 */
	@Expose
	@SerializedName("shippingAddresses")
	private List<EnderecoEntregaApi> enderecosEntrega;

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public TipoPessoaApi getTipoCliente() {
		return tipoCliente;
	}

	public void setTipoCliente(TipoPessoaApi tipoCliente) {
		this.tipoCliente = tipoCliente;
	}

	public TipoDocumentoApi getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(TipoDocumentoApi tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public String getNumeroDocumento() {
		return numeroDocumento;
	}

	public void setNumeroDocumento(String numeroDocumento) {
		this.numeroDocumento = numeroDocumento;
	}

	public String getRua() {
		return rua;
	}

	public void setRua(String rua) {
		this.rua = rua;
	}

	public String getNumeroRua() {
		return numeroRua;
	}

	public void setNumeroRua(String numeroRua) {
		this.numeroRua = numeroRua;
	}

	public String getComplementoRua() {
		return complementoRua;
	}

	public void setComplementoRua(String complementoRua) {
		this.complementoRua = complementoRua;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public String getCidade() {
		return cidade;
	}

	public void setCidade(String cidade) {
		this.cidade = cidade;
	}

	public String getCodigoIbge() {
		return codigoIbge;
	}

	public void setCodigoIbge(String codigoIbge) {
		this.codigoIbge = codigoIbge;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getCodigoAreaTelefone() {
		return codigoAreaTelefone;
	}

	public void setCodigoAreaTelefone(String codigoAreaTelefone) {
		this.codigoAreaTelefone = codigoAreaTelefone;
	}

	public String getTelefone() {
		return telefone;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public String getCodigoAlternativoAreaTelefone() {
		return codigoAlternativoAreaTelefone;
	}

	public void setCodigoAlternativoAreaTelefone(String codigoAlternativoAreaTelefone) {
		this.codigoAlternativoAreaTelefone = codigoAlternativoAreaTelefone;
	}

	public String getTelefoneAlternativo() {
		return telefoneAlternativo;
	}

	public void setTelefoneAlternativo(String telefoneAlternativo) {
		this.telefoneAlternativo = telefoneAlternativo;
	}

	public TipoSexoApi getSexo() {
		return sexo;
	}

	public void setSexo(TipoSexoApi sexo) {
		this.sexo = sexo;
	}

	public ZonedDateTime getDataNascimento() {
		return dataNascimento;
	}

	public void setDataNascimento(ZonedDateTime dataNascimento) {
		this.dataNascimento = dataNascimento;
	}

	public TipoDocumentoRegionalApi getTipoDocumentoRegional() {
		return tipoDocumentoRegional;
	}

	public void setTipoDocumentoRegional(TipoDocumentoRegionalApi tipoDocumentoRegional) {
		this.tipoDocumentoRegional = tipoDocumentoRegional;
	}

	public String getDocumentoRegionalId() {
		return documentoRegionalId;
	}

	public void setDocumentoRegionalId(String documentoRegionalId) {
		this.documentoRegionalId = documentoRegionalId;
	}

	public String getEstadoExpedicaoDocumento() {
		return estadoExpedicaoDocumento;
	}

	public void setEstadoExpedicaoDocumento(String estadoExpedicaoDocumento) {
		this.estadoExpedicaoDocumento = estadoExpedicaoDocumento;
	}

	public List<EnderecoEntregaApi> getEnderecosEntrega() {
		return enderecosEntrega;
	}

	public void setEnderecosEntrega(List<EnderecoEntregaApi> enderecosEntrega) {
		this.enderecosEntrega = enderecosEntrega;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getGatewayId() {
		return gatewayId;
	}

	public void setGatewayId(int gatewayId) {
		this.gatewayId = gatewayId;
	}

	public String getCobranca() {
		return cobranca;
	}

	public void setCobranca(String cobranca) {
		this.cobranca = cobranca;
	}

	public int getQuantidadePrestacoes() {
		return quantidadePrestacoes;
	}

	public void setQuantidadePrestacoes(int quantidadePrestacoes) {
		this.quantidadePrestacoes = quantidadePrestacoes;
	}

	public BigDecimal getInteresse() {
		return interesse;
	}

	public void setInteresse(BigDecimal interesse) {
		this.interesse = interesse;
	}

	public String getCondicaoPagamento() {
		return condicaoPagamento;
	}

	public void setCondicaoPagamento(String condicaoPagamento) {
		this.condicaoPagamento = condicaoPagamento;
	}

	public String getPlanoPagamento() {
		return planoPagamento;
	}

	public void setPlanoPagamento(String planoPagamento) {
		this.planoPagamento = planoPagamento;
	}

	/**
	 * Mixes the same four fields that equals compares, in the same order, so equal objects hash
	 * alike. A null string contributes 0. For example, id 5, quantity 3 and both strings null give
	 * 1, then 31, then 966, then 29946, and finally 928329. Arithmetic wraps on int overflow.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((condicaoPagamento == null) ? 0 : condicaoPagamento.hashCode());
		result = prime * result + id;
		result = prime * result + ((planoPagamento == null) ? 0 : planoPagamento.hashCode());
		result = prime * result + quantidadePrestacoes;
		return result;
	}

	/**
	 * Two transactions are equal when condicaoPagamento, id, planoPagamento and
	 * quantidadePrestacoes match. Gateway, payer, address and interest are ignored. The instanceof
	 * test also accepts subclasses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (!(obj instanceof TransacaoPagamentoApi)) {
			return false;
		}
		TransacaoPagamentoApi other = (TransacaoPagamentoApi) obj;
		// Null-safe comparison: two nulls count as equal, and a null never equals a non-null
		// value.
		if (condicaoPagamento == null) {
			if (other.condicaoPagamento != null) {
				return false;
			}
		} else if (!condicaoPagamento.equals(other.condicaoPagamento)) {
			return false;
		}
		// Primitive ints are compared with !=, with no boxing.
		if (id != other.id) {
			return false;
		}
		if (planoPagamento == null) {
			if (other.planoPagamento != null) {
				return false;
			}
		} else if (!planoPagamento.equals(other.planoPagamento)) {
			return false;
		}
		if (quantidadePrestacoes != other.quantidadePrestacoes) {
			return false;
		}
		return true;
	}

	/**
	 * Prints only the seven payment fields. The payer, document, address and phone fields never
	 * appear in the text. A null string prints as "null" through %s.
	 */
	@Override
	public String toString() {
		return String.format(
				"TransacaoPagamentoApi [id=%s, gatewayId=%s, cobranca=%s, quantidadePrestacoes=%s, interesse=%s, condicaoPagamento=%s, planoPagamento=%s]",
				id, gatewayId, cobranca, quantidadePrestacoes, interesse, condicaoPagamento, planoPagamento);
	}

}
