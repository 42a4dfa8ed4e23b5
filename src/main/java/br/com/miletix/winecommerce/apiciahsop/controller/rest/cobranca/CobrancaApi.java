/*
 * Gson-mapped model of one payment transaction returned by the e-commerce API for an order. Each
 * field is bound to the JSON key in its @SerializedName, and id binds to the key "id" through its
 * field name. Every value, including dates, counts and interest, is kept as the raw string sent by
 * the API. @Expose only takes effect when the Gson instance is built to exclude fields without it.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CobrancaApi {

   @Expose
    private String id;

    @Expose
    @SerializedName("createdAt")
    private String dataCriacao;

    @Expose
    @SerializedName("gatewayId")
    private String gatewayId;

    @Expose
    @SerializedName("paymentMethod")
    private String metodoPagamento;

    /**
     * Kept as a string, so any numeric check or arithmetic on the installment count must parse it
     * first.
     */
    @Expose
    @SerializedName("quantityOfInstallments")
    private String quantidadeParcelas;

    @Expose
    @SerializedName("transactionId")
    private String idTransacao;

    @Expose
    @SerializedName("authorizationId")
    private String idAutorizacao;

    /**
     * Interest stays as the API's text, so its scale or format is never interpreted here.
     */
    @Expose
    @SerializedName("interest")
    private String juros;

    @Expose
    @SerializedName("conditionName")
    private String descricaoPlanoPagamento;


    /**
     * A public no-argument constructor lets mappers create an empty instance and then fill it
     * through the fields or setters.
     */
    public CobrancaApi() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDataCriacao() {
        return dataCriacao;
    }

    public void setDataCriacao(String dataCriacao) {
        this.dataCriacao = dataCriacao;
    }

    public String getGatewayId() {
        return gatewayId;
    }

    public void setGatewayId(String gatewayId) {
        this.gatewayId = gatewayId;
    }

    /**
     * The payment method is the only field the rest of the charge flow reads; CobrancaApiTransform
     * uses it as the lookup key for the integrated charge.
     */
    public String getMetodoPagamento() {
        return metodoPagamento;
    }

    public void setMetodoPagamento(String metodoPagamento) {
        this.metodoPagamento = metodoPagamento;
    }

    public String getQuantidadeParcelas() {
        return quantidadeParcelas;
    }

    public void setQuantidadeParcelas(String quantidadeParcelas) {
        this.quantidadeParcelas = quantidadeParcelas;
    }

    public String getIdTransacao() {
        return idTransacao;
    }

    public void setIdTransacao(String idTransacao) {
        this.idTransacao = idTransacao;
    }

    public String getIdAutorizacao() {
        return idAutorizacao;
    }

    public void setIdAutorizacao(String idAutorizacao) {
        this.idAutorizacao = idAutorizacao;
    }

    public String getJuros() {
        return juros;
    }

    public void setJuros(String juros) {
        this.juros = juros;
    }

    public String getDescricaoPlanoPagamento() {
        return descricaoPlanoPagamento;
    }

    public void setDescricaoPlanoPagamento(String descricaoPlanoPagamento) {
        this.descricaoPlanoPagamento = descricaoPlanoPagamento;
    }
}
