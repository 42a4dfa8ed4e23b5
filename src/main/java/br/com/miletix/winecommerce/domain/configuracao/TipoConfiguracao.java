package br.com.miletix.winecommerce.domain.configuracao;

/**
 * Settings per e-commerce filial. USUARIO_RCA is the seller of imported orders, CODIGO_PRACA their
 * sales area and TIPO_SINCRONIZACAO a TipoProduto name.
 */
public enum TipoConfiguracao {
    CONTRIBUINTE_FISICO, CONSUMIDOR_FINAL_FISICO, CONTRIBUINTE_JURIDICO, CONSUMIDOR_FINAL_JURIDICO,
    INFORMACAO_PEDIDO_NOTA, TIPO_FRETE, USUARIO_RCA, CODIGO_PRACA, TIPO_SINCRONIZACAO
}
