/*
 * Persists a pendency; unlike PendenciaRepository.salvar, it returns nothing.
 */
package br.com.miletix.winecommerce.domain.pendencia;

public interface PendenciaService {

    void salvar(PendenciaIntegracao pendencia);
}
