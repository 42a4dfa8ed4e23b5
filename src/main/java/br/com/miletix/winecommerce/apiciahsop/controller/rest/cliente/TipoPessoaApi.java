/*
 * Maps the JSON customer type strings "person" and "company" to constants.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente;

import com.google.gson.annotations.SerializedName;

public enum TipoPessoaApi {
    @SerializedName("person")
    FISICA,

    @SerializedName("company")
    JURIDICA

}
