package br.com.miletix.winecommerce.domain.vendedor;

import lombok.Getter;
import lombok.Setter;

/**
 * An ERP seller (RCA).
 */
@Getter
@Setter
public class Vendedor {
    private Integer codigo;
}
