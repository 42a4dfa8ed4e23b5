package br.com.miletix.winecommerce.domain.exception;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;

import java.util.List;

import lombok.Getter;

/**
 * A pendency found while integrating: the pendency to save and the stores to notify. Built by
 * PendenciaExceptionBuilder.
 */
@Getter
public class PendenciaException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final PendenciaIntegracao pendecia;
    private final List<FilialEcommerce> filiaisEcommerces;
    /** ERP code of the filial, for a pendency that names no store. */
    private final Integer codigoFilialWinthor;

    PendenciaException(PendenciaIntegracao pendecia, List<FilialEcommerce> filiaisEcommerces, Integer codigoFilialWinthor) {
        super(pendecia.getDescricao());
        this.pendecia = pendecia;
        this.filiaisEcommerces = filiaisEcommerces;
        this.codigoFilialWinthor = codigoFilialWinthor;
    }
}
