/*
 * Retrofit client contract for the image list of one product variant. It can add an image, remove
 * one by its id, or read all of them, and each call takes the product id and variant id in the
 * path.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria.ImagemApi;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface ImagemRestApi {

	@POST("/api/v1/products/{id}/variants/{varianteId}/variantimages")
	RespostaApi salvar(@Path("id") int produtoId, @Path("varianteId") int varianteId,
			@Body ImagemVarianteMercadoriaApi imagemVarianteMercadoriaApi);

	/**
	 * The image id is the path segment after the variant, so all three ids are needed.
	 */
	@DELETE("/api/v1/products/{id}/variants/{varianteId}/variantimages/{imagemId}")
	RespostaApi excluir(@Path("id") int id, @Path("varianteId") int varianteId, @Path("imagemId") int imagemId);

	@GET("/api/v1/products/{id}/variants/{varianteId}/variantimages")
	List<ImagemApi> listar(@Path("id") int produtoId, @Path("varianteId") int varianteId);

}
