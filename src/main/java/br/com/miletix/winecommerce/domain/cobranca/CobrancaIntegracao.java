package br.com.miletix.winecommerce.domain.cobranca;

import lombok.Getter;
import lombok.Setter;

/**
 * The ERP charge linked to a store payment method.
 */
@Getter
@Setter
public class CobrancaIntegracao {
    private Cobranca cobranca;
}
