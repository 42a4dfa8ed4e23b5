/*
 * A pendency record: what failed, for which store, entity or order, and when.
 */
package br.com.miletix.winecommerce.domain.pendencia;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * A problem found while integrating, for the shop owner to solve.
 */
@Getter
@Setter
public class PendenciaIntegracao {
    private Long id;
    private FilialEcommerce filialEcommerce;
    /**
     * The enum code set when the pendency is raised; it is kept apart from catalogoPendencia, the
     * full entry, which nothing shown fills from it.
     */
    private Catalogo catalogoPendenciaEnum;
    private CatalogoPendencia catalogoPendencia;
    private TipoIntegracao tipoIntegracao;
    private Long codigoErp;
    private Long codigoPedWeb;
    private String descricao;
    private LocalDateTime dtHoraRegistro;
    /**
     * Soft-delete flag; PendenciaExceptionBuilder.runThrow sets it to false.
     */
    private boolean excluido;
}
