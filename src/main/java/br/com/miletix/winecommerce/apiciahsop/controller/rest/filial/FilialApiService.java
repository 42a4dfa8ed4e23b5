/*
 * Contract for sending a branch, when one is given, to the remote store.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Optional;

public interface FilialApiService {

	void incluir(Optional<Filial> filialOpt);

}
