package br.com.miletix.winecommerce.domain.fila;

/**
 * How order items are found in the ERP: by package EAN or by product code.
 */
public enum TipoProduto {
    EMBALAGEM, PRODUTO
}
