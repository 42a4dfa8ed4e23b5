/*
 * A city with its state abbreviation and its IBGE municipality code.
 */
package br.com.miletix.winecommerce.domain.cliente;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Cidade {
    private String descricao;
    private String uf;
    private Integer codigoIbge;
}
