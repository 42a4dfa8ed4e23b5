/*
 * Fetches customers from the e-commerce API for a branch and converts them into domain objects.
 * Each public method builds request parameters for its action and obtains a ClienteRestApi client
 * from apiRest. It then calls the endpoint and passes every ClienteApi, together with the branch,
 * to transform.parse. listar reads pages of 100 starting at page 1 and adds a last-update filter
 * only when a date is given.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.ClienteApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.ClienteRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.cliente.ClienteApiService;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
class ClienteApiServiceImpl implements ClienteApiService {

	@Autowired
	private ClienteApiTransform transform;
	
	@Autowired
	private ApiRest apiRest;
	
	/**
	 * Only the calendar day is formatted, so the time of day in dataUltimaAtualizacao never
	 * reaches the request.
	 */
	private DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	
	@Override
	public ClienteEcommerce obter(long codigoEcommerce, Filial filial){

		RequestParam of = RequestParamBuilder.of(Acao.CONSULTAR, TipoIntegracao.CLIENTE, filial.getFilialEcommerce(), ClienteRestApi.class);
		
		ClienteRestApi clienteRestApi = apiRest.restHandlerError(of);
		return transform.parse(clienteRestApi.obter(codigoEcommerce), filial);
	}
	

	@Override
	public List<ClienteEcommerce> listar(Filial filial, LocalDateTime dataUltimaAtualizacao) {
		RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.CLIENTE, filial.getFilialEcommerce(), ClienteRestApi.class);
		
		ClienteRestApi clienteRestApi = apiRest.restHandlerError(of);		
		return litarPorPaginacao(clienteRestApi, dataUltimaAtualizacao, filial);
	}

	/**
	 * The break on an empty page is the only exit, since next is never set to false, and a short
	 * page still triggers one more request. Example: 250 customers come back as 100, 100 and 50,
	 * and the empty page 4 ends the loop after four calls.
	 */
	private List<ClienteEcommerce> litarPorPaginacao(final ClienteRestApi restApi, final LocalDateTime data, final Filial filial) {
		final List<ClienteEcommerce> clientes = new LinkedList<>();
		boolean next = true;
		int page = 1;
		while (next) {
			List<ClienteApi> clientesApi = getRestList(restApi, data, page);
			if(clientesApi.isEmpty()) {
				break;
			}
			clientesApi.forEach(clienteApi -> clientes.add(transform.parse(clienteApi, filial)));
			page++;
		}
		return clientes;
	}
	
	private List<ClienteApi> getRestList(final ClienteRestApi restApi, final LocalDateTime data, int page) {
		// A null date selects the overload without minUpdatedAt.
		if (Objects.isNull(data)) {
			return restApi.listar(page, 100);	
		}
		
		return restApi.listar(page, data.format(formatter), 100);
	}

}
