/*
 * Looks up a store by its numeric id; the Optional makes callers handle an absent store.
 */
package br.com.miletix.winecommerce.domain.filial;

import java.util.Optional;

public interface FilialEcommerceRepository {

    Optional<FilialEcommerce> obter(int id);
}
