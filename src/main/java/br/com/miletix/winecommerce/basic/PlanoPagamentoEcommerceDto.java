/*
 * Lombok setters fill a store payment plan's id and description.
 */
package br.com.miletix.winecommerce.basic;

import lombok.Setter;

@Setter
public class PlanoPagamentoEcommerceDto {
    private Integer id;
    private String descricao;
}
