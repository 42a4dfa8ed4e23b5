/*
 * An ERP product, known in this module only by its code.
 */
package br.com.miletix.winecommerce.domain.produto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Produto {
    private Integer codigo;
}
