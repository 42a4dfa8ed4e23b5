/*
 * Retrofit interface whose listar requests an order's items, filling {id} from pedidoId.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

public interface ItemPedidoRestApi
{
	@GET("/api/v1/orders/{id}/orderitems")
	List<ItemPedidoApi> listar(@Path("id") int pedidoId);
}
