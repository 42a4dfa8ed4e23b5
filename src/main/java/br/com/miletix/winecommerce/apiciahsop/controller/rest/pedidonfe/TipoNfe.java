/*
 * Invoice types; Gson writes NFE as the JSON string "nfe".
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe;

import com.google.gson.annotations.SerializedName;

public enum TipoNfe {
  @SerializedName("nfe")
  NFE;
}
