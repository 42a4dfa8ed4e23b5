/*
 * Retrofit endpoint whose URL can be set after it is created.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest;

import retrofit.Endpoint;

public interface EndPointApi extends Endpoint {
	
	void setUrl(String url);
}
