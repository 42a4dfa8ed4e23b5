package br.com.miletix.winecommerce.domain.pendencia;

import java.util.Optional;

public interface PendenciaRepository {

    /**
     * Saves the pendency and returns it as saved.
     */
    Optional<PendenciaIntegracao> salvar(PendenciaIntegracao pendencia);
}
