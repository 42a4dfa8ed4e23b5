/*
 * Spring service named apiRest that returns Retrofit proxies for a store's API. Each public method
 * first sets the calling thread's error-log context in the shared ErrorHandlerLog, either empty or
 * filled from the RequestParam. Only then does it build the proxy through the inherited api
 * method, using the store's token and URL. As a result, a failure of that proxy on this thread is
 * logged with that context. testar checks a store by calling the payment-plan counter.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ApiEcommerceException;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.ContagemApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.ErrorHandlerLog;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento.PlanoPagamentoRestApi;
import br.com.miletix.winecommerce.domain.filial.FilialRest;
import br.com.miletix.winecommerce.propriedade.WinthorProperties;

import com.google.gson.Gson;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import retrofit.RestAdapter;

@Service("apiRest")
final class ApiRestImpl extends ApiRestAbstract implements ApiRest {
	
	@Autowired
	public ApiRestImpl(final Gson gson,
			final ErrorHandlerLog errorHandler, final WinthorProperties winthorProperties) {
		// The configured log level must be the exact name of a Retrofit LogLevel constant, such as
		// FULL or NONE; any other text makes valueOf throw, and the bean is not created.
		super(gson, errorHandler, RestAdapter.LogLevel.valueOf(winthorProperties.getLogLevel()));
	}

	/**
	 * Plain call: an empty log context is prepared for errors.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T restDefault(final RequestParam paramRest) {
		// Validation runs first, so a missing store, URL, token or service class fails with its
		// own message before the thread's log context is touched.
		validate(paramRest);
		removeHandlerError();
		
		final Class<T> clazz = (Class<T>) paramRest.getClazz();
		final FilialRest filial = paramRest.getFilialRest();
		
		return api(filial.getToken(), filial.getLinkLoja(), clazz);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T restHandlerError(final RequestParam paramRest) {
		validate(paramRest);
		// Unlike restDefault, this path also requires acao and tipoIntegracao; codigoErp may stay
		// null and is then not recorded.
		addHandlerError(paramRest);
		
		final Class<T> clazz = (Class<T>) paramRest.getClazz();
		final FilialRest filialRest = paramRest.getFilialRest();
		
		return api(filialRest.getToken(), filialRest.getLinkLoja(), clazz);
	}

	@Override
	public ContagemApi testar(final FilialRest filial) {
		try {
			removeHandlerError();
			final PlanoPagamentoRestApi api = api(filial.getToken(), filial.getLinkLoja(), PlanoPagamentoRestApi.class);
			return api.contador();
		} catch (Exception e) {
			// Any failure, including a null filial, is replaced by this one message, and the
			// original exception is not attached; a Retrofit failure has already passed through
			// the error handler by this point.
			throw new ApiEcommerceException(
					"Erro ao conectar com a loja. Verifique a URL e o Token de Acesso.");
		}
	}
}
