/*
 * Reads and sets an order's status in a store, using StatusPedido constants, which carry the
 * store's status strings.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.fila.StatusPedido;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

public interface PedidoStatusApiService {

    StatusPedido obterStatus(long numeroPedidoWeb, FilialEcommerce filial);

    void alterarStatusPedido(long numeroPedidoWeb, FilialEcommerce filial, StatusPedido status);
}
