/*
 * Declares the Retrofit endpoints for customers. Each call blocks and returns the parsed body,
 * with {id} filled from the @Path argument and @Query values appended to the URL.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;

public interface ClienteRestApi {

    @GET("/api/v1/customers/{id}")
    ClienteApi obter(@Path("id") long id);

    @PUT("/api/v1/customers/{id}")
    RespostaApi alterar(@Path("id") long id, @Body ClienteApi clienteApi);

    @GET("/api/v1/customers")
    List<ClienteApi> listar();

    /**
     * minUpdatedAt is sent exactly as given; ClienteApiServiceImpl passes a yyyy-MM-dd string.
     */
    @GET("/api/v1/customers")
    List<ClienteApi> listar(@Query("page") int page, @Query("minUpdatedAt") String minUpdatedAt, @Query("limit") int limit);

    @GET("/api/v1/customers")
    List<ClienteApi> listar(@Query("page") int page, @Query("limit") int limit);
}
