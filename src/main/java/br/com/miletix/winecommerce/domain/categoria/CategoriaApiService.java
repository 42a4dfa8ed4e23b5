/*
 * Pushes the creation, update or deletion of a category to the store; each call also receives a
 * Fila.
 */
package br.com.miletix.winecommerce.domain.categoria;

import br.com.miletix.winecommerce.domain.fila.Fila;

public interface CategoriaApiService {

    void incluir(Categoria categoria, Fila fila);

    void alterar(Categoria categoria, Fila fila);

    void excluir(Categoria categoria, Fila fila);
}
