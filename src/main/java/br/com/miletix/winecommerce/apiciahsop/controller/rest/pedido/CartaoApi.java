package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

/**
 * The gift card of an order item; none of its fields is read.
 */
public class CartaoApi {
}
