package br.com.miletix.winecommerce.domain.pedido;

import java.time.LocalDate;

import lombok.Getter;
import lombok.Setter;

/**
 * Filter of an order query: the ERP filial, and one order, or a status (a TipoStatusApi name)
 * and a first date.
 */
@Getter
@Setter
public class DadosFiltragemPedido {
    private String codigoFilial;
    private Long codigoEcommerce;
    private String statusPedido;
    private LocalDate dataInicial;
}
