/*
 * Maps a domain invoice to the API payload, building a new PedidoNfeApi on each call with the type
 * fixed to NFE and the email requested.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe.PedidoNfeApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidonfe.TipoNfe;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfe;

import java.time.ZoneId;

public class PedidoNfeApiTransform {

  private PedidoNfeApi pedidoNfeApi;

  public PedidoNfeApi parse(PedidoNfe pedidoNfe) {
    pedidoNfeApi = new PedidoNfeApi();
    pedidoNfeApi.setChaveDeAcesso(pedidoNfe.getChaveNfe());
    pedidoNfeApi.setDanfeUrl(pedidoNfe.getUrl());
    // One URL feeds both the invoice link and the DANFE link.
    pedidoNfeApi.setUrlNfe(pedidoNfe.getUrl());
    // The stored time is placed in the JVM's default zone before formatting, so the offset sent
    // depends on the server's settings.
    pedidoNfeApi.setDataNfe(pedidoNfe.getData().atZone(ZoneId.systemDefault()));
    pedidoNfeApi.setNumeroNfe(pedidoNfe.getNumeroNota());
    pedidoNfeApi.setSerialNfe(pedidoNfe.getNumeroSerie());
    pedidoNfeApi.setTipo(TipoNfe.NFE);
    pedidoNfeApi.setEnviarEmail(true);

    return pedidoNfeApi;
  }

}
