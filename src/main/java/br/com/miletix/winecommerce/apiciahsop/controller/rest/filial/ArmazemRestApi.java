/*
 * Retrofit client contract that posts one warehouse as JSON to the warehouses endpoint and returns
 * the parsed reply.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;

import retrofit.http.Body;
import retrofit.http.POST;

public interface ArmazemRestApi {

	@POST("/api/v1/warehouses")
	RespostaApi incluir(@Body ArmazemApi armazemApi);

}
