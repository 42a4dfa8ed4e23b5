package br.com.miletix.winecommerce.domain.mercadoria;

import br.com.miletix.winecommerce.domain.categoria.Categoria;
import br.com.miletix.winecommerce.domain.definicao.Definicao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

/**
 * The e-commerce side of a product: what the store shows and its categories.
 */
@Getter
@Setter
public abstract class AbstractMercadoriaEcommerce {
    private Integer id;
    private String nome;
    private String descricao;
    private boolean ativo;
    private int ordem;
    private String url;
    private boolean possuiVariantes;
    private Definicao definicaoPrimaria;
    private Definicao definicaoSecundaria;
    private AbstractMercadoria mercadoria;
    private Categoria categoriaPrincipal;
    private Set<Categoria> categorias = new HashSet<>();

    /**
     * The e-commerce codes of this product's categories in the given store, in a new list.
     */
    public List<Long> getCategoriasIds(FilialEcommerce filialEcommerce) {
        return categorias.stream().map(c -> c.getCodigoEcommerce(filialEcommerce)).filter(Objects::nonNull)
                .collect(Collectors.toCollection(ArrayList::new));
    }
}
