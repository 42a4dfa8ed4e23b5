package br.com.miletix.winecommerce.domain.produto;

import br.com.miletix.winecommerce.domain.definicao.DefinicaoItem;
import br.com.miletix.winecommerce.domain.estoque.Estoque;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoria;
import br.com.miletix.winecommerce.domain.preco.Preco;

import lombok.Getter;
import lombok.Setter;

/**
 * A variant of a product with a grade: its ERP code, EAN, stock, price and definition values.
 */
@Getter
@Setter
public class Variante {
    private Long id;
    private Long codigoErp;
    private Long codigoEan;
    private boolean visivel;
    private Estoque estoque;
    private Preco preco;
    private AbstractMercadoria mercadoria;
    private DefinicaoItem definicaoItem1;
    private DefinicaoItem definicaoItem2;
}
