/*
 * Sends an order's invoice to the e-commerce orders API and checks whether the API already lists
 * it. Each public method first builds a Retrofit client from the order's branch e-commerce
 * settings, the NFE integration type and an action, then calls the endpoint keyed by the
 * e-commerce order number. Sending maps the domain invoice through the transform, while checking
 * fetches the order's invoice list and searches it for the invoice number.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe.PedidoNfeApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe.PedidoNfeRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfe;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfeApiService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public final class PedidoNfeApiServiceImpl implements PedidoNfeApiService {

  private PedidoNfeApiTransform transform;
  private final ApiRest apiRest;

  @Autowired
  public PedidoNfeApiServiceImpl(ApiRest apiRest) {
    this.transform = new PedidoNfeApiTransform();
    this.apiRest = apiRest;
  }

  @Override
  public void enviarNotaFiscal(PedidoNfe pedidoNfe) {
    PedidoNfeRestApi api = requestParams(pedidoNfe, Acao.INCLUIR);
    // The RespostaApi reply is discarded, so this method returns nothing to its caller.
    api.incluir(pedidoNfe.getNumeroPedidoEcommerce(), transform.parse(pedidoNfe));
  }

  @Override
  public boolean notaFiscalEnviada(PedidoNfe pedidoNfe) {
    PedidoNfeRestApi api = requestParams(pedidoNfe, Acao.CONSULTAR);
    List<PedidoNfeApi> response = api.buscar(pedidoNfe.getNumeroPedidoEcommerce());
    return validarEnvioNota(pedidoNfe, response);
  }

  /**
   * Builds a client for the branch's e-commerce settings and the given action.
   */
  private PedidoNfeRestApi requestParams(PedidoNfe pedidoNfe, Acao acao) {

    // The settings come from the order, so the order must carry a branch that has e-commerce
    // settings.
    FilialEcommerce filial = pedidoNfe.getFilial().getFilialEcommerce();
    RequestParam of = RequestParamBuilder.of(
        acao,
        TipoIntegracao.NFE,
        filial,
        PedidoNfeRestApi.class);
    return apiRest.restHandlerError(of);
  }

  /**
   * True when any returned invoice has the order's invoice number: for 123 against a list numbered
   * 120 and 123 it is true, and an empty list gives false. The order's number must be non-null
   * because equals is called on it.
   */
  private boolean validarEnvioNota(PedidoNfe pedidoNfe, List<PedidoNfeApi> response) {
    return response.stream()
            .filter(r -> pedidoNfe.getNumeroNota().equals(r.getNumeroNfe()))
            .findFirst().isPresent();
  }
}
