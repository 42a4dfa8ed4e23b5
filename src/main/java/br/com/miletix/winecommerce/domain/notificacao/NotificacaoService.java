/*
 * Takes an integration pendency to notify about.
 */
package br.com.miletix.winecommerce.domain.notificacao;

import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;

public interface NotificacaoService {

    void notificar(PendenciaIntegracao pendencia);
}
