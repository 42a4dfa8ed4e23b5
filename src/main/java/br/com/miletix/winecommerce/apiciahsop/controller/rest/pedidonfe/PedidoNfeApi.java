/*
 * Holds one invoice record exchanged with the e-commerce orders API, with each field bound to a
 * JSON key through Gson annotations. The transform fills it before it is posted, and Gson fills it
 * when an order's invoice list is read back, where only the invoice number is compared. The date
 * is stored as formatted text, so its setter takes a zoned time while its getter returns a string.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class PedidoNfeApi {
  @Expose
  @SerializedName("invoiceType")
  private TipoNfe tipo;

  @Expose
  @SerializedName("nfeNumber")
  private Long numeroNfe;

  @Expose
  @SerializedName("nfeSerialNumber")
  private String serialNfe;

  @Expose
  @SerializedName("nfeDate")
  private String dataNfe;

  @Expose
  @SerializedName("nfeUrl")
  private String urlNfe;

  @Expose
  @SerializedName("nfeAccessKey")
  private String chaveDeAcesso;

  @Expose
  @SerializedName("danfeUrl")
  private String danfeUrl;

  /**
   * Starts as true, so a freshly built record asks for the email unless a caller clears it.
   */
  @Expose
  @SerializedName("sendMail")
  private boolean enviarEmail = true;

  public Long getNumeroNfe() {
    return numeroNfe;
  }

  public void setNumeroNfe(Long numeroNfe) {
    this.numeroNfe = numeroNfe;
  }

  public String getSerialNfe() {
    return serialNfe;
  }

  public void setSerialNfe(String serialNfe) {
    this.serialNfe = serialNfe;
  }

  public String getDataNfe() {
    return dataNfe;
  }

  /**
   * Writes the date, a literal T, the time to the second and a numeric offset without a colon,
   * such as -0300 for three hours behind UTC; fractions of a second and zone names are dropped.
   */
  public void setDataNfe(ZonedDateTime dataNfe) {
    this.dataNfe = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").format(dataNfe);
  }

  public String getUrlNfe() {
    return urlNfe;
  }

  public void setUrlNfe(String urlNfe) {
    this.urlNfe = urlNfe;
  }

  public String getChaveDeAcesso() {
    return chaveDeAcesso;
  }

  public void setChaveDeAcesso(String chaveDeAcesso) {
    this.chaveDeAcesso = chaveDeAcesso;
  }

  public String getDanfeUrl() {
    return danfeUrl;
  }

  public void setDanfeUrl(String danfeUrl) {
    this.danfeUrl = danfeUrl;
  }

  public boolean isEnviarEmail() {
    return enviarEmail;
  }

  public void setEnviarEmail(boolean enviarEmail) {
    this.enviarEmail = enviarEmail;
  }

  public TipoNfe getTipo() {
    return tipo;
  }

  public void setTipo(TipoNfe tipo) {
    this.tipo = tipo;
  }

  /**
   * Combines only access key, DANFE URL, number, series and invoice URL with the 31-multiplier
   * scheme, so type, date and email flag never change the hash, in step with equals.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((chaveDeAcesso == null) ? 0 : chaveDeAcesso.hashCode());
    result = prime * result + ((danfeUrl == null) ? 0 : danfeUrl.hashCode());
    result = prime * result + ((numeroNfe == null) ? 0 : numeroNfe.hashCode());
    result = prime * result + ((serialNfe == null) ? 0 : serialNfe.hashCode());
    result = prime * result + ((urlNfe == null) ? 0 : urlNfe.hashCode());
    return result;
  }

  /**
   * Equal when both objects are this exact class and the same five fields as hashCode match, two
   * nulls counting as a match; a different date or type alone does not make records unequal.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    PedidoNfeApi other = (PedidoNfeApi) obj;
    if (chaveDeAcesso == null) {
      if (other.chaveDeAcesso != null)
        return false;
    } else if (!chaveDeAcesso.equals(other.chaveDeAcesso))
      return false;
    if (danfeUrl == null) {
      if (other.danfeUrl != null)
        return false;
    } else if (!danfeUrl.equals(other.danfeUrl))
      return false;
    if (numeroNfe == null) {
      if (other.numeroNfe != null)
        return false;
    } else if (!numeroNfe.equals(other.numeroNfe))
      return false;
    if (serialNfe == null) {
      if (other.serialNfe != null)
        return false;
    } else if (!serialNfe.equals(other.serialNfe))
      return false;
    if (urlNfe == null) {
      if (other.urlNfe != null)
        return false;
    } else if (!urlNfe.equals(other.urlNfe))
      return false;
    return true;
  }

  @Override
  public String toString() {
    // Prints all eight fields, including the three that equals ignores.
    return "PedidoNfeApi [tipo=" + tipo + ", numeroNfe=" + numeroNfe + ", serialNfe=" + serialNfe
        + ", dataNfe=" + dataNfe + ", urlNfe=" + urlNfe + ", chaveDeAcesso=" + chaveDeAcesso
        + ", danfeUrl=" + danfeUrl + ", enviarEmail=" + enviarEmail + "]";
  }

}
