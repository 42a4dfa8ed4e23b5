/*
 * Maps the JSON document type strings "cpf" and "cnpj" to enum constants.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente;

import com.google.gson.annotations.SerializedName;

public enum TipoDocumentoApi {
    @SerializedName("cpf")
    CPF,

    @SerializedName("cnpj")
    CNPJ

}
