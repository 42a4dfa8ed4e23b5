package br.com.miletix.winecommerce.domain.pedido;

/**
 * The store's order status, by the names of TipoStatusApi.
 */
public enum StatusEcommerce {
    RESERVADO, CONFIRMADO, EM_ANALISE, PAGAMENTO_APROVADO, EMBALADO, ENVIADO_PARCIALMENTE, ENVIADO, CANCELADO,
    ENTREGUE
}
