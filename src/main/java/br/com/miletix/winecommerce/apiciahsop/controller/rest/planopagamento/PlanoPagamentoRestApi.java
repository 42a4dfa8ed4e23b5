/*
 * Retrofit client for the platform's installments endpoints: one lists the payment plans, the
 * other returns a count.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ContagemApi;

import java.util.List;

import retrofit.http.GET;

public interface PlanoPagamentoRestApi {

    @GET("/api/v1/installments")
    List<PlanoPagamentoApi> listar();

    @GET("/api/v1/installments/count")
     ContagemApi contador();
}
