/*
 * Line of an imported order before conversion: product, quantity and prices. Since equals is not
 * overridden, two lines with identical values are both kept in a HashSet such as
 * PedidoTemporario.itens.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.produto.Produto;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * An imported order line; lines compare by identity.
 */
@Getter
@Setter
@ToString
public class ItemPedidoTemporario {
    private Filial filial;
    private LocalDateTime data;
    private Produto produto;
    private Long codigoAuxiliar;
    private Integer quantidade;
    private BigDecimal preco;
    private BigDecimal precoTabela;
    private BigDecimal percentualDesconto;
}
