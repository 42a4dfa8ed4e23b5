/*
 * Retrofit interface for the e-commerce service's category ("departments") endpoints: create,
 * update, delete, list, fetch one, filtered query and count. Callers get a proxy built from this
 * interface, and each method sends one HTTP request to the path it is annotated with.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ContagemApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface CategoriaRestApi {

    @POST("/api/v1/departments")
    RespostaApi incluir(@Body CategoriaApi body);

    @PUT("/api/v1/departments/{id}")
    RespostaApi alterar(@Path("id") long id, @Body CategoriaApi body);

    @DELETE("/api/v1/departments/{id}")
    RespostaApi excluir(@Path("id") long id);

    /**
     * Same path as consultar but sends no query parameters.
     */
    @GET("/api/v1/departments")
    List<CategoriaApi> listar();

    @GET("/api/v1/departments/{id}")
    CategoriaApi obter(@Path("id") int id);

    /**
     * Each map entry is sent as a query parameter on the listing path.
     */
    @GET("/api/v1/departments")
    List<CategoriaApi> consultar(@QueryMap Map<String, String> params);

    @GET("/api/v1/departments/count")
    ContagemApi total();
}
