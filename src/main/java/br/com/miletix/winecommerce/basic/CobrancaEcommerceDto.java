/*
 * Lombok-generated getters and setters carry a store charge's id, name and description.
 */
package br.com.miletix.winecommerce.basic;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CobrancaEcommerceDto {
    private Integer id;
    private String nome;
    private String descricao;
}
