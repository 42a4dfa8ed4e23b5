/*
 * Maps the store's order status strings to constants; of resolves a received string by a linear,
 * exact comparison over all constants.
 */
package br.com.miletix.winecommerce.domain.fila;

import java.util.Arrays;

/**
 * Order status with its e-commerce value (the store's status string) and its description.
 */
public enum StatusPedido {
    RESERVADO("reserved", "Pedido reservado"),
    CONFIRMADO("confirmed", "Pedido confirmado"),
    EM_ANALISE("sentToAnalysis", "Pedido em análise"),
    PAGAMENTO_APROVADO("paymentApproved", "Pagamento aprovado"),
    EMBALADO("packaged", "Pedido embalado"),
    ENVIADO_PARCIALMENTE("partiallyShipped", "Pedido enviado parcialmente"),
    ENVIADO("shipped", "Pedido enviado"),
    ENTREGUE("delivered", "Pedido entregue"),
    /**
     * Its store string is "cancelled", while StatusEcommerce names the same state CANCELADO.
     */
    CANCELAMENTO("cancelled", "Pedido cancelado");

    private final String valor;
    private final String descricao;

    StatusPedido(String valor, String descricao) {
        this.valor = valor;
        this.descricao = descricao;
    }

    /**
     * Inverse of of: of(RESERVADO.getvalor()) yields RESERVADO.
     */
    public String getvalor() {
        return valor;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * The status of an e-commerce value; an unknown value throws IllegalArgumentException.
     */
    public static StatusPedido of(String valor) {
        // The match is case-sensitive, so "Shipped" does not match ENVIADO. A null valor also ends
        // in the IllegalArgumentException, because equals is called on the constant's string.
        return Arrays.stream(values()).filter(s -> s.valor.equals(valor)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Status de pedido desconhecido: " + valor));
    }
}
