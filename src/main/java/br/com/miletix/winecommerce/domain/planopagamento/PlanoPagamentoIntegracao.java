package br.com.miletix.winecommerce.domain.planopagamento;

import lombok.Getter;
import lombok.Setter;

/**
 * The ERP payment plan linked to a store installment plan.
 */
@Getter
@Setter
public class PlanoPagamentoIntegracao {
    private PlanoPagamento planoPagamento;
}
