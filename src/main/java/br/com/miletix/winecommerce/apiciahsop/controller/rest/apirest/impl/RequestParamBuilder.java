/*
 * Static factory for RequestParam with three overloads. The shorter ones pass null for the log
 * context they omit and delegate to the five-argument form, which copies every argument as it is.
 * Nothing is checked here: ApiRestImpl validates the store, URL, token and class, and
 * restHandlerError also requires acao and tipoIntegracao.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialRest;

public final class RequestParamBuilder {
	
	private RequestParamBuilder() {
		
	}
	
	public static RequestParam of(FilialRest filial, Class<?> serviceClass) {
		return of(null, null, null, filial, serviceClass);
	}
	
	public static RequestParam of(final Acao acao, final TipoIntegracao tipoIntegracao, FilialRest filial,
			Class<?> serviceClass) {
		return of(acao, tipoIntegracao, null, filial, serviceClass);
	}
	
	public static RequestParam of(final Acao acao, final TipoIntegracao tipoIntegracao, final Integer codigoErp, FilialRest filial,
			Class<?> serviceClass) {
		final RequestParam paramRest = new RequestParam();
		
		paramRest.setClazz(serviceClass);
		paramRest.setFilialRest(filial);
		paramRest.setAcao(acao);
		paramRest.setTipoIntegracao(tipoIntegracao);
		paramRest.setCodigoErp(codigoErp);
		
		return paramRest;
	}
}
