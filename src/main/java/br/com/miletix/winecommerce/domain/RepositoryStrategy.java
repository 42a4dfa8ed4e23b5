package br.com.miletix.winecommerce.domain;

import java.util.Optional;

/**
 * The code repository of an integration type; empty for the types whose store code is not kept.
 */
public interface RepositoryStrategy {

    Optional<Repository> get(TipoIntegracao tipoIntegracao);
}
