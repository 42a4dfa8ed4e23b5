package br.com.miletix.winecommerce.domain.categoria;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Categoria {
    private Long id;
    private String nome;
    private String descricao;
    private Integer ordem;
    private boolean visivel;
    private Categoria categoriaPai;
    private String url;
    private Set<FilialCategoria> filialCategorias = new HashSet<>();

    /**
     * The e-commerce code of this category in the filial's store, or null when it is not integrated.
     */
    public Long getCodigoEcommerce(Filial filial) {
        return filialCategorias.stream().filter(f -> f.getMapping().getFilial().equals(filial))
                .map(FilialCategoria::getCodigoEcommerce).filter(Objects::nonNull).findFirst().orElse(null);
    }

    /**
     * The e-commerce code of this category in the given store, or null when it is not integrated there.
     */
    public Long getCodigoEcommerce(FilialEcommerce filialEcommerce) {
        return filialCategorias.stream().filter(f -> filialEcommerce.equals(f.getMapping().getFilial().getFilialEcommerce()))
                .map(FilialCategoria::getCodigoEcommerce).filter(Objects::nonNull).findFirst().orElse(null);
    }
}
