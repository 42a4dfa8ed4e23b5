package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.EndPointApi;

/**
 * One instance per adapter; url stays null until setUrl is called.
 */
final class EndPointApiImpl implements EndPointApi {
	
	private String url;
	
	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public String getName() {
		// Always returns "EndPointApiImpl".
		return getClass().getSimpleName();
	}

	@Override
	public void setUrl(final String url) {
		this.url = url;
	}
}
