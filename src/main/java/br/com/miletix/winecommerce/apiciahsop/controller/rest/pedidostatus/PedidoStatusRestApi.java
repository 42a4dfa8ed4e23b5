/*
 * Retrofit client for order status: one call posts a change of status, and the other reads the
 * order's current status.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface PedidoStatusRestApi {

  /**
   * Both the order id and the new status text are placed in the path, and the body adds the
   * messages and flags.
   */
  @POST("/api/v1/orders/{id}/orderstatuses/{status}")
  public RespostaApi alterarStatusPedido(
      @Path("id") Long idPedido,
      @Path("status") String status,
      @Body PedidoStatusApi pedidoStatus);

  /**
   * The fixed query asks the API for only the id and status fields.
   */
  @GET("/api/v1/orders/{id}?fields=id,status")
  public PedidoStatusApiResposta consultarStatus(@Path("id") Long idPedido);
}
