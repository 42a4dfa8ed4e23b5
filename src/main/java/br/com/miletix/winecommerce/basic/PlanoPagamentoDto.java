/*
 * Lombok setters fill a payment plan's code and description.
 */
package br.com.miletix.winecommerce.basic;

import lombok.Setter;

@Setter
public class PlanoPagamentoDto {
    private Integer codigo;
    private String descricao;
}
