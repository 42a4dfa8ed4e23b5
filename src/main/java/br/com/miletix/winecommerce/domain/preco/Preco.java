/*
 * A sale price, held as a Float.
 */
package br.com.miletix.winecommerce.domain.preco;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Preco {
    private Float precoVenda;
}
