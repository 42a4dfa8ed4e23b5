/*
 * Loads a setting by its type; empty when none is stored.
 */
package br.com.miletix.winecommerce.domain.configuracao;

import java.util.Optional;

public interface ConfiguracaoRepository {

    Optional<Configuracao> obter(TipoConfiguracao tipoConfiguracao);
}
