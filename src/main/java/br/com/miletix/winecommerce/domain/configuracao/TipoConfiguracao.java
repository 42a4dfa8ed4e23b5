package br.com.miletix.winecommerce.domain.configuracao;

public enum TipoConfiguracao {
    CONTRIBUINTE_FISICO, CONSUMIDOR_FINAL_FISICO, CONTRIBUINTE_JURIDICO, CONSUMIDOR_FINAL_JURIDICO,
    INFORMACAO_PEDIDO_NOTA, TIPO_FRETE
}
