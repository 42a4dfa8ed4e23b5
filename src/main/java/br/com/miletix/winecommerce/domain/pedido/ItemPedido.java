/*
 * Line of an ERP order: product, quantity, and a price and an adjusted price held apart as
 * BigDecimal.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.produto.Produto;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ItemPedido {
    private Produto produto;
    private Integer quantidade;
    private BigDecimal preco;
    private BigDecimal precoJustado;
}
