/*
 * Holds one customer record as exchanged with the e-commerce customer endpoints. Gson maps each
 * field to a JSON key through @SerializedName and includes it through @Expose. ClienteRestApi
 * returns this object from obter and listar and sends it as the body of alterar. Apart from the
 * area-code setter, which trims, every accessor reads or writes its field unchanged.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.EnderecoFaturamentoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.EnderecoEntregaApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.List;

public class ClienteApi {

    @Expose
    private int id;

    /**
     * Also keyed by its field name, "erpId". Being primitive, it cannot represent a missing value
     * and falls back to 0.
     */
    @Expose
    private int erpId;

    @Expose
    @SerializedName("name")
    private String nome;

    @Expose
    @SerializedName("createdAt")
    private ZonedDateTime dataCriacao;

    @Expose
    @SerializedName("updatedAt")
    private ZonedDateTime dataAtualizacao;

    @Expose
    @SerializedName("email")
    private String email;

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

    @Expose
    @SerializedName("dateOfBirth")
    private ZonedDateTime dataNascimento;

    @Expose
    @SerializedName("maritalStatus")
    private TipoEstadoCivilApi estadoCivil;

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
    @SerializedName("regionalDocumentType")
    private TipoDocumentoRegionalApi tipoDocumentoRegional;

    @Expose
    @SerializedName("regionalDocumentId")
    private String documentoRegionalId;

    @Expose
    @SerializedName("regionalDocumentState")
    private String documentoRegionalEstado;

    @Expose
    @SerializedName("occupation")
    private String ocupacao;

    /**
     * Primitive boolean, so an absent "acceptsMarketing" key leaves false, which looks the same as
     * an explicit false.
     */
    @Expose
    @SerializedName("acceptsMarketing")
    private boolean aceitaMarketing;

    /**
     * BigDecimal keeps the decimal digits of the JSON number exactly, so 10.50 is not passed
     * through a double and rounded.
     */
    @Expose
    @SerializedName("bonus")
    private BigDecimal bonus;

    /**
     * Like aceitaMarketing, this reads false both when the key is absent and when it is explicitly
     * false.
     */
    @Expose
    @SerializedName("blocked")
    private boolean bloqueado;

    @Expose
    @SerializedName("billingAddress")
    private EnderecoFaturamentoApi enderecoFaturamento;

    /**
     * Read and written as a JSON array under "shippingAddresses". It stays null, not empty, when
     * the key is absent.
     */
    @Expose
    @SerializedName("shippingAddresses")
    private List<EnderecoEntregaApi> enderecosEntrega;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getErpId() {
        return erpId;
    }

    public void setErpId(int erpId) {
        this.erpId = erpId;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public ZonedDateTime getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(ZonedDateTime dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public ZonedDateTime getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(ZonedDateTime dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCodigoAreaTelefone() {
        return codigoAreaTelefone;
    }

    /**
     * Unlike every other setter, this one trims, so "  11 " is stored as "11". A null argument
     * throws NullPointerException. Gson fills the field directly rather than through this setter,
     * so an area code parsed from JSON keeps its spaces.
     */
    public void setCodigoAreaTelefone(String codigoAreaTelefone) {
        this.codigoAreaTelefone = codigoAreaTelefone.trim();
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

    public TipoEstadoCivilApi getEstadoCivil() {
        return estadoCivil;
    }

    public void setEstadoCivil(TipoEstadoCivilApi estadoCivil) {
        this.estadoCivil = estadoCivil;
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

    public String getDocumentoRegionalEstado() {
        return documentoRegionalEstado;
    }

    public void setDocumentoRegionalEstado(String documentoRegionalEstado) {
        this.documentoRegionalEstado = documentoRegionalEstado;
    }

    public String getOcupacao() {
        return ocupacao;
    }

    public void setOcupacao(String ocupacao) {
        this.ocupacao = ocupacao;
    }

    public boolean isAceitaMarketing() {
        return aceitaMarketing;
    }

    public void setAceitaMarketing(boolean aceitaMarketing) {
        this.aceitaMarketing = aceitaMarketing;
    }

    public BigDecimal getBonus() {
        return bonus;
    }

    public void setBonus(BigDecimal bonus) {
        this.bonus = bonus;
    }

    public boolean isBloqueado() {
        return bloqueado;
    }

    public void setBloqueado(boolean bloqueado) {
        this.bloqueado = bloqueado;
    }

    public EnderecoFaturamentoApi getEnderecoFaturamento() {
        return enderecoFaturamento;
    }

    public void setEnderecoFaturamento(EnderecoFaturamentoApi enderecoFaturamento) {
        this.enderecoFaturamento = enderecoFaturamento;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object's
     * addresses.
     */
    public List<EnderecoEntregaApi> getEnderecosEntrega() {
        return enderecosEntrega;
    }

    /**
     * Keeps the given list reference as is, without copying it.
     */
    public void setEnderecosEntrega(List<EnderecoEntregaApi> enderecosEntrega) {
        this.enderecosEntrega = enderecosEntrega;
    }
}
