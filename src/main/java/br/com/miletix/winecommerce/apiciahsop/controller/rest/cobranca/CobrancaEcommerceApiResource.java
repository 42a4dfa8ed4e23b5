/*
 * REST endpoint under /cobranca/ecommerce that returns every e-commerce charge straight from the
 * repository. Because it extends ExceptionHandlerApiResource, errors thrown here become HTTP 500
 * responses carrying an error map.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.exception.ExceptionHandlerApiResource;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerce;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerceRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = {"/cobranca/ecommerce"})
public class CobrancaEcommerceApiResource extends ExceptionHandlerApiResource{

  @Autowired
  private CobrancaEcommerceRepository cobrancaEcommerceRepository;


  // A GET on the base path returns the repository list unchanged, with no filtering or paging.
  @RequestMapping(method = RequestMethod.GET)
  public List<CobrancaEcommerce> listar(){
    return this.cobrancaEcommerceRepository.listar();
  }

}
