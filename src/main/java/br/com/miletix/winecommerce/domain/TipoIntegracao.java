/*
 * Kinds of integration work: one per synchronized entity, plus TESTE.
 */
package br.com.miletix.winecommerce.domain;

public enum TipoIntegracao {
    CATEGORIA, CLIENTE, COBRANCA, ESTOQUE, FILIAL, NFE, NOTIFICACAO, PEDIDO, PLANOPAGAMENTO, POSICAO_PEDIDO, PRECO,
    PRODUTO, TESTE
}
