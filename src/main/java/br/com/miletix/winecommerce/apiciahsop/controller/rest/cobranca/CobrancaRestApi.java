/*
 * Retrofit client interface for reading an order's payment transactions.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

public interface CobrancaRestApi {

    /**
     * The id argument is substituted into the {id} segment of the path.
     */
    @GET("/api/v1/orders/{id}/paymenttransactions")
    List<CobrancaApi> obter(@Path("id") int id);

}
