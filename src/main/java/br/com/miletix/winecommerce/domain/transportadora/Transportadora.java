/*
 * Holds an ERP carrier's code and nothing else.
 */
package br.com.miletix.winecommerce.domain.transportadora;

import lombok.Getter;
import lombok.Setter;

/**
 * An ERP carrier.
 */
@Getter
@Setter
public class Transportadora {
    private Integer codigo;
}
