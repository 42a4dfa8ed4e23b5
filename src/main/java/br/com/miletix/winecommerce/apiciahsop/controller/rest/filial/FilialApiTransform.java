/*
 * Maps between local branch data and the shapes the remote API uses. A branch becomes a FilialApi
 * body, and a link-and-token DTO becomes a branch that carries only connection details.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial;

import br.com.miletix.winecommerce.basic.FilialEcommerceDto;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialRest;

import org.springframework.stereotype.Component;

@Component
public class FilialApiTransform {

	public FilialApi parse(Filial filial) {
		FilialApi filialApi = new FilialApi();

		filialApi.setCnpj(filial.getCnpj());
		filialApi.setDescricao(filial.getRazaosocial());
		filialApi.setErpId(filial.getCodigo());

		return filialApi;
	}

	/**
	 * The new Filial is returned as a FilialRest, so Filial must be a FilialRest. Every field
	 * except the connection holder stays as the constructor leaves it.
	 */
	public FilialRest parse(FilialEcommerceDto filial) {
		Filial rest = new Filial();

		rest.setFilialEcommerce(parseDto(filial));
		return rest;
	}

	private FilialEcommerce parseDto(FilialEcommerceDto filial) {
		FilialEcommerce filialEcommerce = new FilialEcommerce();

		filialEcommerce.setLinkLoja(filial.getLinkLoja());
		filialEcommerce.setToken(filial.getToken());

		return filialEcommerce;
	}

}
