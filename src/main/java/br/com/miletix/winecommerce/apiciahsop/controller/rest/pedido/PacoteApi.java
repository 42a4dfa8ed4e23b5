package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

/**
 * The package of an order item; none of its fields is read.
 */
public class PacoteApi {
}
