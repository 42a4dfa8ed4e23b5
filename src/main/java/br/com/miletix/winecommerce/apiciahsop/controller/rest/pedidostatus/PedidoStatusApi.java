/*
 * Request body for an order status change, carrying a store message, a customer message, email and
 * partial-shipment flags, a tracking number, a URL and a cancellation reason, each bound to a JSON
 * key by Gson annotations. It has no logic: callers set only the fields a given status needs.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PedidoStatusApi {

  @Expose
  @SerializedName("statusMsgStore")
  private String mensagemLoja;

  @Expose
  @SerializedName("statusMsgCustomer")
  private String mensagemParaCliente;

  /**
   * Starts as false, so no email is requested unless a caller turns it on, unlike the invoice
   * payload, whose flag starts true.
   */
  @Expose
  @SerializedName("sendEmail")
  private boolean enviarEmail = false;

  /**
   * Starts as false, so a shipment counts as complete unless a caller marks it partial.
   */
  @Expose
  @SerializedName("partialShipment")
  private boolean envioParcial = false;

  @Expose
  @SerializedName("trackingNumber")
  private String indentificadorRastreio;

  @Expose
  @SerializedName("url")
  private String url;

  /**
   * Its JSON key begins with a capital letter, unlike every other key in this body, so it must be
   * kept exactly as written.
   */
  @Expose
  @SerializedName("CancellationReason")
  private MotivoCancelamento motivoCancelamento;

  public String getMensagemLoja() {
    return mensagemLoja;
  }

  public void setMensagemLoja(String mensagemLoja) {
    this.mensagemLoja = mensagemLoja;
  }

  public String getMensagemParaCliente() {
    return mensagemParaCliente;
  }

  public void setMensagemParaCliente(String mensagemParaCliente) {
    this.mensagemParaCliente = mensagemParaCliente;
  }

  public boolean isEnviarEmail() {
    return enviarEmail;
  }

  public void setEnviarEmail(boolean enviarEmail) {
    this.enviarEmail = enviarEmail;
  }

  public boolean isEnvioParcial() {
    return envioParcial;
  }

  public void setEnvioParcial(boolean envioParcial) {
    this.envioParcial = envioParcial;
  }

  public String getIndentificadorRastreio() {
    return indentificadorRastreio;
  }

  public void setIndentificadorRastreio(String indentificadorRastreio) {
    this.indentificadorRastreio = indentificadorRastreio;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public MotivoCancelamento getMotivoCancelamento() {
    return motivoCancelamento;
  }

  public void setMotivoCancelamento(MotivoCancelamento motivoCancelamento) {
    this.motivoCancelamento = motivoCancelamento;
  }

}
