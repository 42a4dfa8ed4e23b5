/*
 * Exposes a GET endpoint, /planopagamento/ecommerce/porfilial/{id}, that returns the payment plans
 * for one branch by passing the call straight to PlanoPagamentoApiApplication.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.exception.ExceptionHandlerApiResource;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoEcommerce;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/planopagamento/ecommerce")
public class PlanoPagamentoApiResource extends ExceptionHandlerApiResource{

	@Autowired
	private PlanoPagamentoApiApplication planoPagamentoApiApplication;

	/**
	 * The path id is the branch id used in the repository lookup, not a payment plan id.
	 */
	@RequestMapping(value = "/porfilial/{id}", method = RequestMethod.GET)
	public List<PlanoPagamentoEcommerce> listar(@PathVariable int id) {
		return planoPagamentoApiApplication.listar(id);
	}
	
}
