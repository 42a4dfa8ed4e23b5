/*
 * Maps the JSON gender strings "male" and "female" to enum constants.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente;

import com.google.gson.annotations.SerializedName;

public enum TipoSexoApi {
    @SerializedName("male")
    MASCULINO,

    @SerializedName("female")
    FEMININO

}
