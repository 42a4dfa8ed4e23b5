package br.com.miletix.winecommerce.domain.embalagem;

import br.com.miletix.winecommerce.domain.produto.Produto;

import lombok.Getter;
import lombok.Setter;

/**
 * A package of a product, sold under its own EAN; fatorConversao is the units it holds.
 */
@Getter
@Setter
public class Embalagem {
    private Produto produto;
    private Integer fatorConversao;
}
