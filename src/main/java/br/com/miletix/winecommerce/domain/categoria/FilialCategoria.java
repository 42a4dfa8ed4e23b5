package br.com.miletix.winecommerce.domain.categoria;

import lombok.Getter;
import lombok.Setter;

/**
 * A category in one filial, with its e-commerce code there (null while not integrated).
 */
@Getter
@Setter
public class FilialCategoria {
    private FilialCategoriaMapping mapping;
    private Long codigoEcommerce;
}
