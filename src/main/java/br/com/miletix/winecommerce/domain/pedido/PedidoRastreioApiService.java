/*
 * Sends an order's tracking link, reporting the outcome as a boolean.
 */
package br.com.miletix.winecommerce.domain.pedido;

public interface PedidoRastreioApiService {

    boolean enviarUrlRastreio(PedidoRastreio pedidoRastreio);
}
