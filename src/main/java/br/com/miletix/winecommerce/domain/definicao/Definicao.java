package br.com.miletix.winecommerce.domain.definicao;

import java.util.LinkedHashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * A grade definition, such as size or colour, with its values.
 */
@Getter
@Setter
public class Definicao {
    private String descricao;
    private Set<DefinicaoItem> itens = new LinkedHashSet<>();
}
