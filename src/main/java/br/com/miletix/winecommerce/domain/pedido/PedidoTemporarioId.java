/*
 * Key of an imported order: its e-commerce order number.
 */
package br.com.miletix.winecommerce.domain.pedido;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PedidoTemporarioId {
    private Long numeroPedidoEcommerce;
}
