/*
 * One suggested solution of a catalogued pendency, held as text.
 */
package br.com.miletix.winecommerce.domain.pendencia;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CatalogoSolucao {
    private String descricao;
}
