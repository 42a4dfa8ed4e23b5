/*
 * Retrofit error handler that also takes the acao, tipoIntegracao and ERP code to store with later
 * failures.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;

import retrofit.ErrorHandler;

public interface ErrorHandlerLog extends ErrorHandler {
	
	void handlerError(final Acao acao, final TipoIntegracao tipoIntegracao, final Integer codigoErp);
}
