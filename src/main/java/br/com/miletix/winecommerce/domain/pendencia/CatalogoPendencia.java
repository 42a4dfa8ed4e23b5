package br.com.miletix.winecommerce.domain.pendencia;

import java.util.LinkedHashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * A catalogued kind of pendency: its subject, detail and possible solutions.
 */
@Getter
@Setter
public class CatalogoPendencia {
    private Integer codigo;
    private String assunto;
    private String detalhamento;
    private Set<CatalogoSolucao> catalogoSolucoes = new LinkedHashSet<>();
}
