/*
 * Spring component implementing the shared Transform contract; it copies only the id and
 * description of a domain payment plan into a PlanoPagamentoEcommerceDto.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento;

import br.com.miletix.winecommerce.basic.PlanoPagamentoEcommerceDto;
import br.com.miletix.winecommerce.basic.Transform;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoEcommerce;

import org.springframework.stereotype.Component;

@Component
public class PlanoPagamentoEcommerceTransform implements Transform<PlanoPagamentoEcommerce, PlanoPagamentoEcommerceDto> {
	
	@Override
	public PlanoPagamentoEcommerceDto parse(PlanoPagamentoEcommerce obj) {
		PlanoPagamentoEcommerceDto dto = new PlanoPagamentoEcommerceDto();
		dto.setId(obj.getId());
		dto.setDescricao(obj.getDescricao());
		
		return dto;
	}

}
