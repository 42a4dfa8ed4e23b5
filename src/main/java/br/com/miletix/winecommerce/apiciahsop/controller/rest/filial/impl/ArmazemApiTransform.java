/*
 * Builds the warehouse body for a branch, reusing the branch's company name and code and linking
 * the branch body that was already built.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.ArmazemApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.FilialApi;
import br.com.miletix.winecommerce.domain.filial.Filial;

import org.springframework.stereotype.Component;

@Component
public class ArmazemApiTransform {

	public ArmazemApi parse(Filial filial, FilialApi filialApi) {
		ArmazemApi api = new ArmazemApi();

		api.setDescricao(filial.getRazaosocial());
		api.setErpId(filial.getCodigo());
		api.setFilialApi(filialApi);
		// Every warehouse built here is flagged as the main one.
		api.setPrincipal(true);

		return api;
	}

}
