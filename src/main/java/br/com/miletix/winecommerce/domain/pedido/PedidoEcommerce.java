package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * The e-commerce record of an imported order, with its JSON as received.
 */
@Getter
@Setter
public class PedidoEcommerce {
    private Filial filial;
    private Long numeroPedidoEcommerce;
    private String origemPedido;
    private String numeroPedidoMarktplace;
    private String pedidoJson;
    private LocalDateTime ultimaAtualizacao;
    private StatusEcommerce status;
}
