/*
 * Cancellation reasons, which Gson writes under their constant names, such as FRAUDRISK.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus;

public enum MotivoCancelamento {
  FRAUDRISK,
  PAYMENTTRANSACTIONDECLINED,
  RETURNED,
  OTHER;
}
