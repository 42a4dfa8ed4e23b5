/*
 * Links a Categoria to a Filial; Categoria.getCodigoEcommerce picks entries by this filial.
 */
package br.com.miletix.winecommerce.domain.categoria;

import br.com.miletix.winecommerce.domain.filial.Filial;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FilialCategoriaMapping {
    private Filial filial;
    private Categoria categoria;
}
