package br.com.miletix.winecommerce.domain.planopagamento;

import lombok.Getter;
import lombok.Setter;

/**
 * An installment plan of the store.
 */
@Getter
@Setter
public class PlanoPagamentoEcommerce {
    private Integer id;
    private String descricao;
}
