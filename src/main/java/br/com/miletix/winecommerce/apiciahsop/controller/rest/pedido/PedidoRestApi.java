/*
 * Declares the Retrofit order calls: listing, counting, fetching single orders and their payment
 * transactions, capturing payment and posting changes. Retrofit generates the implementation. Each
 * method returns a plain type rather than taking a callback, so each call blocks until the
 * response has been converted.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface PedidoRestApi {

	@GET("/api/v1/orders/")
	List<PedidoApi> listar(@Query("minUpdatedAt") String minUpdateAt, @Query("limit") int limit,
			@Query("page") int page);

	/**
	 * A call with just two ints resolves to this fixed-arity overload, not to the varargs listar
	 * below.
	 */
	@GET("/api/v1/orders/")
	List<PedidoApi> listar(@Query("limit") int limit, @Query("page") int page);

	@GET("/api/v1/orders/")
	List<PedidoApi> listar(@Query("limit") int limit, @Query("status") String status, @Query("page") int page);

	@GET("/api/v1/orders/{id}/paymentTransactions")
	List<TransacaoPagamentoApi> obterTransacao(@Path("id") int idPedido);

	@GET("/api/v1/orders/{id}")
	PedidoApi obter(@Path("id") long id);

	@GET("/api/v1/orders/{id}")
	PedidoApiRaw obterRaw(@Path("id") long id);

	@GET("/api/v1/orders?limit=250")
	List<PedidoApi> consultar(@Query("minUpdatedAt") String minUpdatedAt, @Query("status") String status);

	/**
	 * The fields parameter restricts the response to four fields, which are read into
	 * PedidoApiRaw.
	 */
	@GET("/api/v1/orders?limit=250&fields=id,createdAt,status,marketplace")
	List<PedidoApiRaw> consultarRaw(@Query("minUpdatedAt") String minUpdatedAt, @Query("status") String status);

	@GET("/api/v1/orders")
	List<PedidoApi> porStatus(@Query("status") String... status);

	@GET("/api/v1/orders")
	List<PedidoApi> porDataeStatus(@Query("minUpdatedAt") String date, @Query("status") String... status);

	/**
	 * Each status value becomes its own status parameter through toString. For TipoStatusApi, that
	 * yields the wire value, such as paymentApproved.
	 */
	@GET("/api/v1/orders/")
	List<PedidoApi> listar(@Query("limit") int limit, @Query("page") int page, @Query("status") Object... status);

	@GET("/api/v1/orders/")
	List<PedidoApi> listar(@Query("minUpdatedAt") String date, @Query("limit") int limit, @Query("page") int page,
			@Query("status") Object... status);

	@GET("/api/v1/orders/count")
	Integer quantidade(@Query("status") String... status);

	@POST("/api/v1/orders/{id}/PaymentStatuses/Capture")
	RespostaApi capturar(@Path("id") long id);

	@POST("/api/v1/orders/{id}/changes")
	RespostaApi alterar(@Path("id") long id, @Body PedidoApi pedido);

}
