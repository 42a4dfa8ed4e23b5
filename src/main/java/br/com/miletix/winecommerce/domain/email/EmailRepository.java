/*
 * Finds a store's SMTP settings; empty when the store has none.
 */
package br.com.miletix.winecommerce.domain.email;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.Optional;

public interface EmailRepository {

    Optional<Email> porFilial(FilialEcommerce filialEcommerce);
}
