package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.InterceptadorApi;

/**
 * One instance per adapter holds the token of its store and sends it with each request.
 */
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
