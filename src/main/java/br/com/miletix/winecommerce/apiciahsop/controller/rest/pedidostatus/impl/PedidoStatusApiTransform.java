/*
 * Builds the PedidoStatusApi payload sent with tracking data: e-mail notification on, a
 * partial-shipment flag, the tracking code, the tracking URL and a store message. The one-argument
 * parse passes a null status, which selects a message naming the branch code and corporate name
 * instead of a status description.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus.PedidoStatusApi;
import br.com.miletix.winecommerce.domain.fila.StatusPedido;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreio;

import java.util.Objects;

class PedidoStatusApiTransform {

	public PedidoStatusApi parse(PedidoRastreio pedidoRastreio, StatusPedido statusPedido) {
		PedidoStatusApi pedidoStatusApi = new PedidoStatusApi();
		Filial filial = pedidoRastreio.getFilial();
		String msn = null;
		if (Objects.isNull(statusPedido)) {
			msn = "Pedido enviado pela loja " + filial.getCodigo() + " - " + filial.getRazaosocial();
		} else {
			msn = statusPedido.getDescricao();
		}
		pedidoStatusApi.setEnviarEmail(true);
		// Partial shipment is the inverse of getEnvioCompleto, so a complete shipment sends
		// envioParcial false.
		pedidoStatusApi.setEnvioParcial(!pedidoRastreio.getEnvioCompleto());
		pedidoStatusApi.setIndentificadorRastreio(pedidoRastreio.getCodigoRastreio());
		pedidoStatusApi.setMensagemLoja(msn);
		pedidoStatusApi.setUrl(pedidoRastreio.getUrlRastreio());
		return pedidoStatusApi;
	}

	public PedidoStatusApi parse(PedidoRastreio pedidoRastreio) {
		return parse(pedidoRastreio, null);
	}
}
