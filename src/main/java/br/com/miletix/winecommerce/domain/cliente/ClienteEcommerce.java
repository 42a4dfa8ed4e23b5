/*
 * A store customer tied to its ERP Cliente and its filial, with its store code, email and
 * marketplace origin.
 */
package br.com.miletix.winecommerce.domain.cliente;

import br.com.miletix.winecommerce.domain.filial.Filial;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ClienteEcommerce {
    private Cliente cliente;
    private long codigoEcommerce;
    private String email;
    private Filial filial;
    private boolean clienteMarketplace;
    private String marketplace;
}
