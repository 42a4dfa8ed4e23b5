/*
 * Maps the JSON regional document type strings "RG" and "IE" to constants.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente;

import com.google.gson.annotations.SerializedName;

public enum TipoDocumentoRegionalApi {
    @SerializedName("RG")
    RG,

    @SerializedName("IE")
    IE

}
