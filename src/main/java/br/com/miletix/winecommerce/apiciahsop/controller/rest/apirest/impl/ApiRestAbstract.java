package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ErrorHandlerLog;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.EndPointApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.InterceptadorApi;

import com.google.gson.Gson;
import com.jakewharton.retrofit.Ok3Client;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import org.apache.commons.lang3.Validate;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.GsonConverter;

/**
 * Builds a Retrofit adapter per call, on top of shared endpoint, interceptor and error-handler
 * beans.
 */
abstract class ApiRestAbstract {
	
	private final ErrorHandlerLog errorHandler;
	private final Gson gson;
	private final EndPointApi endpoint;
	private final InterceptadorApi interceptadorApi;
	private final RestAdapter.LogLevel logLevel;
	
	protected ApiRestAbstract(final Gson gson, final EndPointApi endpoint, final ErrorHandlerLog errorHandler, final InterceptadorApi interceptadorApi, final RestAdapter.LogLevel logLevel) {
		this.gson = gson;
		this.endpoint = endpoint;
		this.errorHandler = errorHandler;
		this.interceptadorApi = interceptadorApi;
		this.logLevel = logLevel;
	}
	
	/**
	 * URL and token go into shared beans before builder() runs. The adapter holds those bean
	 * objects, not copies of their values, so a later call that sets new values changes what they
	 * hold.
	 */
	protected <T> T api(final String tokem, final String url, final Class<T> clazz) {
		endpoint.setUrl(url);
		interceptadorApi.setTokem(tokem);
		final RestAdapter  restAdapter = builder();
		return restAdapter
				.create(clazz);
	}
	
	/**
	 * Validation runs first, so the error handler is never primed with a null acao or
	 * tipoIntegracao.
	 */
	protected void addHandlerError(final RequestParam paramRest) {
		validateHandlerError(paramRest);
		errorHandler.handlerError(paramRest.getAcao(), paramRest.getTipoIntegracao(), paramRest.getCodigoErp());
	}
	
	/**
	 * Order matters: filial is checked before its link and token are read. Validate.notNull throws
	 * NullPointerException with the given message.
	 */
	protected void validate(final RequestParam paramRest) {
		Validate.notNull( paramRest.getFilialRest(), "Dados de conexão com a loja não estão preenchidos");
		Validate.notNull( paramRest.getFilialRest().getLinkLoja(), "Url da loja não está preenchida");
		Validate.notNull( paramRest.getFilialRest().getToken(), "Token não está preenchido");
		Validate.notNull( paramRest.getClazz(), "Resviço não informado");
	}
	
	private void validateHandlerError(final RequestParam paramRest) {
		Validate.notNull( paramRest.getAcao(), "Ação da requisição não está preenchido");
		Validate.notNull( paramRest.getTipoIntegracao(), "Tipo de integração não está preenchido");
	}
	
	/**
	 * The same error handler receives every failure from the built adapter.
	 */
	private RestAdapter builder() {
		return new RestAdapter.Builder()
				.setLogLevel(logLevel)
				.setEndpoint(endpoint)
				.setClient(getClient())
				.setErrorHandler(errorHandler)
				.setConverter(new GsonConverter(gson))
				.setRequestInterceptor(interceptadorApi)
				.build();
	}
	
	/**
	 * Each call builds a new client and pool, so connections are not reused across api() calls. Up
	 * to 10 idle connections are kept for 5 minutes. Connect waits up to 10 minutes, and read and
	 * write up to 30.
	 */
	private Client getClient() {
		final OkHttpClient build = new OkHttpClient.Builder()
				.connectTimeout(10, TimeUnit.MINUTES)
				.writeTimeout(30, TimeUnit.MINUTES)
				.readTimeout(30, TimeUnit.MINUTES)
				.connectionPool(new ConnectionPool(10, 5, TimeUnit.MINUTES))
				.build();
		return new Ok3Client(build);
	}
}
