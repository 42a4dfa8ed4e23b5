/*
 * Hands out Retrofit proxies for a store's API, described by a RequestParam: restDefault without
 * log context, restHandlerError with it, and testar to check a store's connection.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ContagemApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.domain.filial.FilialRest;

public interface ApiRest {

	<T> T restDefault(final RequestParam paramRest);

	<T> T restHandlerError(final RequestParam paramRest);
	
	ContagemApi testar(final FilialRest filial);
}
