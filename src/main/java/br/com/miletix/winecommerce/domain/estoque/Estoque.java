/*
 * Holds the computed available stock of a product as a whole number.
 */
package br.com.miletix.winecommerce.domain.estoque;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Estoque {
    private long estoqueDisponivelCalculado;
}
