/*
 * Exposes a POST endpoint that takes a store link and token, wraps them in a branch object and
 * passes that object to the shared REST helper's connection test. It returns no body.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.filial;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.exception.ExceptionHandlerApiResource;
import br.com.miletix.winecommerce.basic.FilialEcommerceDto;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/testar/conexao")
public class FilialApiResource extends ExceptionHandlerApiResource {

	@Autowired
	private ApiRest apiRest;
	@Autowired
	private FilialApiTransform filialApiTransform;

	/**
	 * Nothing is caught here, so any failure in the transform or in the test call leaves this
	 * method as an exception.
	 */
	@RequestMapping(method = RequestMethod.POST)
	public void testar(@RequestBody FilialEcommerceDto filial) {
		apiRest.testar(filialApiTransform.parse(filial));
	}

}
