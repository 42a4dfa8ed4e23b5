/*
 * Retrofit client contract for product variants, addressed either by product id and variant id or
 * by the variant's erpId in the path.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl.VarianteApiImpl;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;

public interface VarianteRestApi {

	/**
	 * The trailing slash is part of the route sent.
	 */
	@GET("/api/v1/products/{productId}/variants/")
	List<VarianteApiImpl> listar(@Path ("productId") Integer productId);
	
	@PUT("/api/v1/products/{id}/variants/{idVariante}")
	RespostaApi alterar(@Path("id") Integer id, @Path("idVariante") Integer idVariante, @Body VarianteApi varianteApiImpl);
	
	@PUT("/api/v1/variantsErpId/{erpId}")
	RespostaApi alterar(@Path("erpId") String erpId, @Body VarianteApi varianteApiImpl);
	
	/**
	 * Uses the same DELETE route as excluirErp, while excluir(Integer) below uses a different
	 * route. Passing a literal null to excluir does not compile, because both overloads accept it.
	 */
	@DELETE("/api/v1/variantsErpId/{erpId}")
	RespostaApi excluir(@Path("erpId") String erpId);
	
	@DELETE("/api/v1/variants/{id}")
	RespostaApi excluir(@Path("id") Integer id);
	
	@DELETE("/api/v1/variantsErpId/{erpId}")
	RespostaApi excluirErp(@Path("erpId") String erpId);

	@POST("/api/v1/products/{productId}/variants")
	RespostaApi salvar(@Path("productId") Integer productId, @Body VarianteApi varianteApi);
	
	@GET("/api/v1/products/{id}/variants/{idVariante}")
	VarianteApiImpl obter(@Path("id") int idProduto, @Path("idVariante") int idVariante);
	
	/**
	 * Reads the erpId route as one variant, while MercadoriaRestApi reads the same route as a
	 * list.
	 */
	@GET("/api/v1/variantsErpId/{erpId}")
	VarianteApiImpl obterErp(@Path("erpId") String erpId);

}
