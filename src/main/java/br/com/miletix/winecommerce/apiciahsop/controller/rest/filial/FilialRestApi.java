/*
 * Retrofit client contract that posts one branch as JSON to the branches endpoint and returns the
 * parsed reply.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;

import retrofit.http.Body;
import retrofit.http.POST;

public interface FilialRestApi {

	@POST("/api/v1/branches")
	RespostaApi incluir(@Body FilialApi filialApi);

}
