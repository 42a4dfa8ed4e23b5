/*
 * Base class for REST controllers that turns four exception types into HTTP 500 responses whose
 * JSON body is a string map. Controllers such as CobrancaEcommerceApiResource inherit these
 * @ExceptionHandler methods.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.exception;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.ApiEcommerceException;
import br.com.miletix.winecommerce.domain.exception.WinThorException;

import java.util.Collections;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;

public abstract class ExceptionHandlerApiResource {

  @ResponseStatus(code = HttpStatus.INTERNAL_SERVER_ERROR)
  @ExceptionHandler(IllegalArgumentException.class)
  public Map<String, String> exception(IllegalArgumentException ex) {
    // Collections.singletonMap accepts a null value, so an exception without a message yields
    // "erro" mapped to null.
    return Collections.singletonMap("erro", ex.getMessage());
  }

  @ResponseStatus(code = HttpStatus.INTERNAL_SERVER_ERROR)
  @ExceptionHandler(NullPointerException.class)
  public Map<String, String> exception(NullPointerException ex) {
    // The exception's own message is not exposed; a fixed text is returned instead.
    return Collections.singletonMap("erro", "Erro interno de nullPointerException");
  }

  @ResponseStatus(code = HttpStatus.INTERNAL_SERVER_ERROR)
  @ExceptionHandler(WinThorException.class)
  public Map<String, String> exception(WinThorException ex) {
    // WinThorException and ApiEcommerceException supply their own error maps, which are returned
    // as the body unchanged.
    return ex.getErrorMap();
  }

  @ResponseStatus(code = HttpStatus.INTERNAL_SERVER_ERROR)
  @ExceptionHandler(ApiEcommerceException.class)
  public Map<String, String> exception(ApiEcommerceException ex) {
    return ex.getErrorMap();
  }
}
