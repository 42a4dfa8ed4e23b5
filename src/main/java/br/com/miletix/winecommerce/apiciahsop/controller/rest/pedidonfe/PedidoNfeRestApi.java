/*
 * Retrofit client for an order's invoices, where the order id fills the {id} segment both to post
 * one invoice and to list them all.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PedidoNfeRestApi {

  @POST("/api/v1/orders/{id}/invoices")
  public RespostaApi incluir(@Path("id") Long idPedido, @Body PedidoNfeApi pedidoNfeApi);

  @GET("/api/v1/orders/{id}/invoices")
  public List<PedidoNfeApi> buscar(@Path("id") Long idPedido);

}
