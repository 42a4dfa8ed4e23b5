/*
 * A store payment method's id, name and description.
 */
package br.com.miletix.winecommerce.domain.cobranca;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CobrancaEcommerce {
    private Integer id;
    private String nome;
    private String descricao;
}
