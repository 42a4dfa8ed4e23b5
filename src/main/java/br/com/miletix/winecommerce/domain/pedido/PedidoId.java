/*
 * Key part of an ERP order; here it holds only the branch.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PedidoId {
    private Filial filial;
}
