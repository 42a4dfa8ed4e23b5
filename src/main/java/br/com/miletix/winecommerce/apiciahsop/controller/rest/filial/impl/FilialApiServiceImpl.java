/*
 * Sends a branch to the remote store and then creates its warehouse. Each step first turns the
 * branch's connection details into a Retrofit client through the shared REST helper. The branch
 * body is posted first. Only after that reply arrives is a warehouse posted, embedding a freshly
 * built copy of the same branch body.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.ArmazemRestApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.FilialApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.FilialApiService;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.FilialApiTransform;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.FilialRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialRest;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
class FilialApiServiceImpl implements FilialApiService {

	@Autowired
	private ApiRest apiRest;
	@Autowired
	private FilialApiTransform filialApiTransform;
	@Autowired
	private ArmazemApiTransform armazemApiTransform;

	/**
	 * An empty Optional sends nothing.
	 */
	@Override
	public void incluir(Optional<Filial> filialOpt) {
		filialOpt.ifPresent(this::incluir);
	}

	/**
	 * If the branch post throws, or its reply is null, the warehouse step never runs. Both clients
	 * are built from the same connection holder.
	 */
	public void incluir(Filial filial) {
		FilialRest filialRest = filial.getFilialEcommerce();
		RequestParam build = RequestParamBuilder.of(Acao.INCLUIR, TipoIntegracao.FILIAL, filialRest, FilialRestApi.class);
		FilialRestApi api = apiRest.restHandlerError(build);
		RespostaApi resposta = api.incluir(filialApiTransform.parse(filial));
		incluirArmazem(resposta.getId(), filial, filialApiTransform.parse(filial));
	}

	/**
	 * Builds its own client from the branch's connection details instead of reusing the branch
	 * client, because the request parameters name the interface the client must implement.
	 */
	private void incluirArmazem(Integer id, Filial filial, FilialApi filialApi) {
		FilialRest filialRest = filial.getFilialEcommerce();
		RequestParam build = RequestParamBuilder.of(Acao.INCLUIR, TipoIntegracao.FILIAL, filialRest, ArmazemRestApi.class);
		ArmazemRestApi api = apiRest.restHandlerError(build);
		api.incluir(armazemApiTransform.parse(filial, filialApi));
	}

}
