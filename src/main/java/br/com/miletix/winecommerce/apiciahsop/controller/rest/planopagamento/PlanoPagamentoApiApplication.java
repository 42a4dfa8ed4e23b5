/*
 * Resolves a branch id to its FilialEcommerce and returns the payment plans the platform lists for
 * that branch; this is the service that the REST resource calls.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerceRepository;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoApiService;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoEcommerce;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlanoPagamentoApiApplication {

    @Autowired
    private PlanoPagamentoApiService pagamentoApiService;

    @Autowired
    private FilialEcommerceRepository filialEcommerceRepository;

    public List<PlanoPagamentoEcommerce> listar(int id) {
     // If the repository finds no branch for the id, Optional.get throws NoSuchElementException
     // before any remote call is made.
     return    pagamentoApiService.listar(filialEcommerceRepository.obter(id).get());
    }
}
