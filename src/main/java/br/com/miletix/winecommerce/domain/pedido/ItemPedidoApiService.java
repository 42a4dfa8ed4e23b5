/*
 * Lists the lines of a store order, given the order id and the branch.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Set;

public interface ItemPedidoApiService {

    Set<ItemPedidoTemporario> listar(int idPedido, Filial filial);
}
