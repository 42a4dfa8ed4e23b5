package br.com.miletix.winecommerce.domain.cobranca;

import lombok.Getter;
import lombok.Setter;

/**
 * An ERP charge type.
 */
@Getter
@Setter
public class Cobranca {
    private String codigo;
}
