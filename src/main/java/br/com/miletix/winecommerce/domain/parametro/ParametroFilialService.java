/*
 * Per-branch settings: how order items are matched (by package EAN or by product code), plus the
 * sales user and sales area codes.
 */
package br.com.miletix.winecommerce.domain.parametro;

import br.com.miletix.winecommerce.domain.fila.TipoProduto;
import br.com.miletix.winecommerce.domain.filial.Filial;

public interface ParametroFilialService {

    TipoProduto tipoSincronizacao(Filial filial);

    Integer getUsuarioRca(Filial filial);

    Integer getCodigoPraca(Filial filial);
}
