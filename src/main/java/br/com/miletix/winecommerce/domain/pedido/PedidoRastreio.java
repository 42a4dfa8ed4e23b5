/*
 * Tracking data of an order; envioCompleto is a Boolean, so it may also be null.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import lombok.Getter;
import lombok.Setter;

/**
 * The tracking of a shipped e-commerce order.
 */
@Getter
@Setter
public class PedidoRastreio {
    private Filial filial;
    private Long numeroPedidoeEcommerce;
    private Boolean envioCompleto;
    private String codigoRastreio;
    private String urlRastreio;
}
