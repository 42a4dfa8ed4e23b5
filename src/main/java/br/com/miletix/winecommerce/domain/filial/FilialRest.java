package br.com.miletix.winecommerce.domain.filial;

/**
 * Connection data of a store: its URL and access token.
 */
public interface FilialRest {

    String getLinkLoja();

    String getToken();
}
