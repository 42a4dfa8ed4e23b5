package br.com.miletix.winecommerce.domain.planopagamento;

import lombok.Getter;
import lombok.Setter;

/**
 * An ERP payment plan.
 */
@Getter
@Setter
public class PlanoPagamento {
    private Integer codigo;
}
