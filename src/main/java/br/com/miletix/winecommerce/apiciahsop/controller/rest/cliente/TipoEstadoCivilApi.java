/*
 * Maps the five lowercase JSON marital status strings, "undefined" through "widowed", onto
 * Portuguese-named constants for Gson.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente;

import com.google.gson.annotations.SerializedName;

public enum TipoEstadoCivilApi {
    @SerializedName("undefined")
    INDEFINIDO,

    @SerializedName("single")
    SOLTEIRO,

    @SerializedName("married")
    CASADO,

    @SerializedName("divorced")
    DIVORCIADO,

    @SerializedName("widowed")
    VIUVO
}
