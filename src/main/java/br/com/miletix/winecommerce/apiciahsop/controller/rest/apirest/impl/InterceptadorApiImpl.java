package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.InterceptadorApi;

import org.springframework.stereotype.Component;

/**
 * A single instance holds the token of the store being called and sends it with each request.
 */
@Component
final class InterceptadorApiImpl implements InterceptadorApi {

	private String tokem;

	@Override
	public void setTokem(final String tokem) {
		this.tokem = tokem;
	}

	@Override
	public void intercept(final RequestFacade request) {
		request.addHeader("Authorization", "Bearer " + tokem);
	}
}
