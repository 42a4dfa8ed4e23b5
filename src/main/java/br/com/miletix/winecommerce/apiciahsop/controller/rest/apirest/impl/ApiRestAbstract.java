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
 * Builds a Retrofit adapter per call, with its own endpoint and interceptor, on top of the shared
 * error-handler bean.
 */
abstract class ApiRestAbstract {
	
	private final ErrorHandlerLog errorHandler;
	private final Gson gson;
	private final RestAdapter.LogLevel logLevel;
	
	protected ApiRestAbstract(final Gson gson, final ErrorHandlerLog errorHandler, final RestAdapter.LogLevel logLevel) {
		this.gson = gson;
		this.errorHandler = errorHandler;
		this.logLevel = logLevel;
	}
	
	/**
	 * URL and token go into an endpoint and an interceptor of this adapter alone, so a later call
	 * for another store does not change where, or with which token, this proxy sends its requests.
	 */
	protected <T> T api(final String tokem, final String url, final Class<T> clazz) {
		final EndPointApi endpoint = new EndPointApiImpl();
		endpoint.setUrl(url);
		final InterceptadorApi interceptadorApi = new InterceptadorApiImpl();
		interceptadorApi.setTokem(tokem);
		return builder(endpoint, interceptadorApi)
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
	 * Plain calls start from an empty log context, so their failures are not saved with the acao
	 * and tipoIntegracao of an earlier call on the same thread.
	 */
	protected void removeHandlerError() {
		errorHandler.handlerError(null, null, null);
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
	private RestAdapter builder(final EndPointApi endpoint, final InterceptadorApi interceptadorApi) {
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
