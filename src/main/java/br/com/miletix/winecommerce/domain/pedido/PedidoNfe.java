/*
 * Invoice data of an e-commerce order for one branch: number, series, access key, link and date.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * The invoice of an e-commerce order.
 */
@Getter
@Setter
public class PedidoNfe {
    private Filial filial;
    private Long numeroPedidoEcommerce;
    private Long numeroNota;
    private String numeroSerie;
    private String chaveNfe;
    private String url;
    private LocalDateTime data;
}
