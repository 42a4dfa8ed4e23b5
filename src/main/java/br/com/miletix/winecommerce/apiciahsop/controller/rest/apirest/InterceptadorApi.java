/*
 * Retrofit request interceptor that is given the store's access token.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest;

import retrofit.RequestInterceptor;

public interface InterceptadorApi extends RequestInterceptor {
	
	void setTokem(String tokem);
}
