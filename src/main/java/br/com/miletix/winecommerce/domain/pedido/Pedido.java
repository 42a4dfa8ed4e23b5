/*
 * ERP order built from an e-commerce order, holding both order numbers and its lines.
 */
package br.com.miletix.winecommerce.domain.pedido;

import java.util.LinkedHashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * An ERP order of an e-commerce order.
 */
@Getter
@Setter
public class Pedido {
    private PedidoId id;
    private Long numeroPedidoErp;
    private Long numeroPedidoEcommerce;
    /**
     * Keeps lines in insertion order. ItemPedido does not override equals, so a line is dropped as
     * a duplicate only when the same object is added twice.
     */
    private Set<ItemPedido> itemPedido = new LinkedHashSet<>();
}
