/*
 * Immutable store error detail, built once with code, message and details in that order.
 */
package br.com.miletix.winecommerce.domain.log;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class DetalheErro {
    private Integer codigo;
    private String mensagem;
    private String detalhes;
}
