/*
 * One value of a grade definition, with its id and description.
 */
package br.com.miletix.winecommerce.domain.definicao;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DefinicaoItem {
    private Integer id;
    private String descricao;
}
