/*
 * Copies an ErroApi into the domain Erro. The code and message go across unchanged, and each entry
 * of the API's error list becomes a DetalheErro with its code, message and details, kept in the
 * same order.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ErroApi;
import br.com.miletix.winecommerce.domain.log.DetalheErro;
import br.com.miletix.winecommerce.domain.log.Erro;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Component;

@Component
public class ErroApiTransform {
	
	public Erro parse(final ErroApi api) {
		final Erro erro = new Erro();
		erro.setCodigo(api.getCodigo());
		erro.setMensagem(api.getMensagem());
		erro.setErros(getDetalhesErros(api));
		return erro;
	}

	private List<DetalheErro> getDetalhesErros(final ErroApi api) {
		return api.getErros().stream()
				.map(a -> new DetalheErro(a.getCodigo(), a.getMensagem(), a.getDetalhes()))
				.collect(Collectors.toList());
	}

}
