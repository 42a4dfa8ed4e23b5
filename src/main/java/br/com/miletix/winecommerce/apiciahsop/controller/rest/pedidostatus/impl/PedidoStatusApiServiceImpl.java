/*
 * Talks to the e-commerce platform's order-status endpoint for a branch: it reads an order's
 * current status, pushes a new status, and posts tracking data as a change to the shipped status.
 * Each operation first builds a PedidoStatusRestApi client through resquestParam, which passes the
 * action, the fixed POSICAO_PEDIDO integration type and the branch to RequestParamBuilder and
 * ApiRest.restHandlerError. The shared PedidoStatusApiTransform builds the tracking payload.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus.MotivoCancelamento;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus.PedidoStatusApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus.PedidoStatusApiResposta;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedidostatus.PedidoStatusRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.fila.StatusPedido;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreio;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreioApiService;
import br.com.miletix.winecommerce.domain.pedido.PedidoStatusApiService;

import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PedidoStatusApiServiceImpl implements PedidoStatusApiService, PedidoRastreioApiService {

	@Autowired
	private ApiRest apiRest;

	/**
	 * A plain instance, not a Spring bean; the transform keeps no fields, so this one instance
	 * serves every call.
	 */
	private final PedidoStatusApiTransform pedidoStatusApiTransform = new PedidoStatusApiTransform();

	@Override
	public StatusPedido obterStatus(long numeroPedidoWeb, FilialEcommerce filial) {
		PedidoStatusRestApi api = resquestParam(filial, Acao.CONSULTAR);
		PedidoStatusApiResposta statusAtual = api.consultarStatus(numeroPedidoWeb);
		// The remote status string is mapped back to the enum through StatusPedido.of.
		return StatusPedido.of(statusAtual.getStatus());
	}

	@Override
	public void alterarStatusPedido(long numeroPedidoWeb, FilialEcommerce filial, StatusPedido status) {
		PedidoStatusRestApi api = resquestParam(filial, Acao.INCLUIR);
		// Sends the enum's wire value plus the payload from obterPedidoStatus; the remote response
		// is not read here.
		api.alterarStatusPedido(numeroPedidoWeb, status.getvalor(), obterPedidoStatus(status));
	}

	private PedidoStatusRestApi resquestParam(FilialEcommerce filial, Acao acao) {
		// A fresh client is built on every call, tied to the given branch and action.
		RequestParam of = RequestParamBuilder.of(acao, TipoIntegracao.POSICAO_PEDIDO, filial,
				PedidoStatusRestApi.class);
		return apiRest.restHandlerError(of);
	}

	private PedidoStatusApi obterPedidoStatus(StatusPedido status) {
		PedidoStatusApi pedidoStatusApi = new PedidoStatusApi();
		// E-mail notification is always requested; only a CANCELAMENTO status also carries a
		// cancellation reason, fixed to OTHER.
		pedidoStatusApi.setEnviarEmail(true);
		if (status == StatusPedido.CANCELAMENTO) {
			pedidoStatusApi.setMotivoCancelamento(MotivoCancelamento.OTHER);
		}
		return pedidoStatusApi;
	}

	@Override
	public boolean enviarUrlRastreio(PedidoRastreio pedidoRastreio) {
		// The branch comes from the tracking record's Filial, and the client is built with the
		// CONSULTAR action.
		PedidoStatusRestApi api = resquestParam(pedidoRastreio.getFilial().getFilialEcommerce(), Acao.CONSULTAR);
		// Tracking data is always posted under the ENVIADO status value.
		String status = StatusPedido.ENVIADO.getvalor();
		PedidoStatusApi pedidoStatusApi = pedidoStatusApiTransform.parse(pedidoRastreio);
		RespostaApi response = api.alterarStatusPedido(pedidoRastreio.getNumeroPedidoeEcommerce(), status, pedidoStatusApi);
		// Success needs a non-null response carrying a non-null id; a null response or a missing
		// id both give false.
		if (Objects.nonNull(response)) {
			return response.getId() != null;
		}
		return false;
	}
}
