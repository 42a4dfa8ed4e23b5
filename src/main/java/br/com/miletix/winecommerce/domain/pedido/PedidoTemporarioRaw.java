package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * The header of an e-commerce order, as listed by a query.
 */
@Getter
@Setter
public class PedidoTemporarioRaw {
    private Filial filial;
    private Long numeroPedidoEcommerce;
    private LocalDateTime data;
    private String statusPedido;
}
