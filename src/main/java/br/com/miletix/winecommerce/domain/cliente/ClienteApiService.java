/*
 * Reads customers from a filial's store: one customer by its store code, or a list by the time of
 * the last update.
 */
package br.com.miletix.winecommerce.domain.cliente;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;
import java.util.List;

public interface ClienteApiService {

    ClienteEcommerce obter(long codigoEcommerce, Filial filial);

    List<ClienteEcommerce> listar(Filial filial, LocalDateTime dataUltimaAtualizacao);
}
