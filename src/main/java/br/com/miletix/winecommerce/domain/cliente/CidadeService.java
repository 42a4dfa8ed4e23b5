/*
 * Declares no methods, so it adds no behaviour of its own.
 */
package br.com.miletix.winecommerce.domain.cliente;

public interface CidadeService {
}
