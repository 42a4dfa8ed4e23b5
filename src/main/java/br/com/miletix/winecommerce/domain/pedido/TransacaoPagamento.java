package br.com.miletix.winecommerce.domain.pedido;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * A payment of an e-commerce order: planoPagamento is the store's plan name.
 */
@Getter
@Setter
@ToString
public class TransacaoPagamento {
    private String cobranca;
    private int gatewayId;
    private String planoPagamento;
    private String condicaoPagamento;
    private int quantidadePrestacoes;
    private BigDecimal interesse;
}
