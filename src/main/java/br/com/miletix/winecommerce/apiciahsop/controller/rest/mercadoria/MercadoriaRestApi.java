/*
 * Retrofit client contract for products and their variants on the remote catalogue: query, fetch,
 * create, update by id or erpId, and count. Several methods share one HTTP route and differ only
 * in name or declared reply type.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ContagemApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl.VarianteApiImpl;

import java.util.List;
import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.QueryMap;

public interface MercadoriaRestApi {

	/**
	 * Each map entry becomes a query parameter, while listar calls the same route with none.
	 */
	@GET("/api/v1/products")
	List<MercadoriaApi> consultar(@QueryMap Map<String, String> filters);

	@GET("/api/v1/products")
	List<MercadoriaApi> listar();

	@GET("/api/v1/products/{id}")
	MercadoriaApi obter(@Path("id") int id);

	@POST("/api/v1/products")
	RespostaApi incluir(@Body MercadoriaApi mercadoriaApi);

	@PUT("/api/v1/products/{id}")
	RespostaApi alterar(@Path("id") int id, @Body MercadoriaApi mercadoria);

	/**
	 * erpId goes into the path as text, as in the variant calls.
	 */
	@PUT("/api/v1/productsErpId/{erpId}")
	RespostaApi alterarErpId(@Path("erpId") String erpId, @Body MercadoriaApi mercadoria);
	
	@PUT("/api/v1/products/{id}/variants/{variantId}")
	RespostaApi alterarVariante(@Path("id") int idProduto, @Path("variantId")int idVariante, @Body VarianteApiImpl varianteApi);
	
	/**
	 * Uses the same PUT route and body type as alterar(int, MercadoriaApi).
	 */
	@PUT("/api/v1/products/{id}")
	RespostaApi bloquear(@Path("id") int id, @Body MercadoriaApi mercadoriaApi);

	/**
	 * Reads the count route into ContagemApi, while contador reads the same route into
	 * RespostaApi.
	 */
	@GET("/api/v1/products/count")
	ContagemApi total();
	
	/**
	 * Uses the same route and body type as alterarVariante.
	 */
	@PUT("/api/v1/products/{id}/variants/{variantId}")
	RespostaApi alterar(@Path("id") int idProduto, @Path("variantId")int idVariante, @Body VarianteApiImpl varianteApi);
	
	@GET("/api/v1/products/{id}/variants/{variantId}")
	VarianteApiImpl obterVariante(@Path("id") int idProduto, @Path("variantId")int idVariante);
	
	/**
	 * The reply is read as a list, unlike obterVariante, which reads a single variant.
	 */
	@GET("/api/v1/variantsErpId/{erpid}")
	List<VarianteApiImpl> obter(@Path("erpid") String variantErpId);
	
	@PUT("/api/v1/variantsErpId/{erpid}")
	RespostaApi alterar(@Path("erpid") String variantErpId, @Body VarianteApiImpl varianteApiImpl);
	
	@GET("/api/v1/products/count")
	RespostaApi contador();

}
