/*
 * Finds a package by its codigoAuxiliar within a filial; empty when none matches.
 */
package br.com.miletix.winecommerce.domain.embalagem;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Optional;

public interface EmbalagemRepository {

    Optional<Embalagem> obter(long codigoAuxiliar, Filial filial);
}
