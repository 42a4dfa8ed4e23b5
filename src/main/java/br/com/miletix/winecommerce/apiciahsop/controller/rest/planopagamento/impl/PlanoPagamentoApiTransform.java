/*
 * Converts platform payment plans into local types. parse yields a PlanoPagamentoDto carrying
 * codigo and descricao, while toEcommerce and to both build a PlanoPagamentoEcommerce whose id is
 * the remote codigo. PlanoPagamentoApiServiceImpl uses to when it lists plans, so the id it later
 * matches against integration records is the remote code.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento.PlanoPagamentoApi;
import br.com.miletix.winecommerce.basic.PlanoPagamentoDto;
import br.com.miletix.winecommerce.basic.Transform;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoEcommerce;

import org.springframework.stereotype.Component;

@Component
class PlanoPagamentoApiTransform implements Transform<PlanoPagamentoApi, PlanoPagamentoDto>{

	@Override
	public PlanoPagamentoDto parse(PlanoPagamentoApi obj) {
		PlanoPagamentoDto dto = new PlanoPagamentoDto();
		dto.setCodigo(obj.getCodigo());
		dto.setDescricao(obj.getDescricao());
		return dto;
	}


	public PlanoPagamentoEcommerce toEcommerce(PlanoPagamentoApi obj){
		PlanoPagamentoEcommerce dto = new PlanoPagamentoEcommerce();
		dto.setId(obj.getCodigo());
		dto.setDescricao(obj.getDescricao());
		return dto;
	}

	public PlanoPagamentoEcommerce to(PlanoPagamentoApi obj){
		PlanoPagamentoEcommerce dto = new PlanoPagamentoEcommerce();
		dto.setId(obj.getCodigo());
		dto.setDescricao(obj.getDescricao());
		return dto;
	}
}
