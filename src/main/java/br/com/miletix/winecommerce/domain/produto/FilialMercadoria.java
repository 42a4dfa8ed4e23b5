package br.com.miletix.winecommerce.domain.produto;

import br.com.miletix.winecommerce.domain.estoque.Estoque;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoria;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoriaEcommerce;
import br.com.miletix.winecommerce.domain.preco.Preco;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * A product in one store: its e-commerce code there (null before its inclusion), variants, stock
 * and price.
 */
@Getter
@Setter
public class FilialMercadoria {
    private FilialEcommerce filialEcommerce;
    private Integer codigoEcommerce;
    private AbstractMercadoria mercadoria;
    private AbstractMercadoriaEcommerce mercadoriaEcommerce;
    private Set<Variante> variantes = new HashSet<>();
    private Variante variantesPrincipal;
    private Estoque estoque;
    private Preco preco;

    /**
     * A product with a grade is sold as several variants.
     */
    public boolean possuiGrade() {
        return mercadoriaEcommerce.isPossuiVariantes();
    }
}
