package br.com.miletix.winecommerce.apiciahsop.controller.rest;

import java.util.Collections;
import java.util.Map;

/**
 * A failure to reach the store; its message is the answer's "erro".
 */
public class ApiEcommerceException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ApiEcommerceException(String mensagem) {
		super(mensagem);
	}

	public Map<String, String> getErrorMap() {
		return Collections.singletonMap("erro", getMessage());
	}
}
