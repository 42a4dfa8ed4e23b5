package br.com.miletix.winecommerce.domain.transportadora;

import lombok.Getter;
import lombok.Setter;

/**
 * The ERP carrier linked to a store shipping method.
 */
@Getter
@Setter
public class TransportadoraEcommerce {
    private Transportadora transportadora;
}
