package br.com.miletix.winecommerce.basic;

import lombok.Getter;

/**
 * A store's connection data, as a client sends it to be tested.
 */
@Getter
public class FilialEcommerceDto {
    private String linkLoja;
    private String token;
}
