package br.com.miletix.winecommerce.domain.praca;

import lombok.Getter;
import lombok.Setter;

/**
 * An ERP sales area.
 */
@Getter
@Setter
public class Praca {
    private Integer codigo;
}
