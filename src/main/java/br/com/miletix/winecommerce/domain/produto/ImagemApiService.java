/*
 * Contract for saving an image for a product and variant id, from a directory, in one store.
 */
package br.com.miletix.winecommerce.domain.produto;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

public interface ImagemApiService {

    void salvar(int id, int varianteId, String dir, FilialEcommerce filialEcommerce);
}
