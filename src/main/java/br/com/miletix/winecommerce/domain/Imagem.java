package br.com.miletix.winecommerce.domain;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * An image file of a folder: its position in name order, its name and its content in Base64.
 */
@Getter
@AllArgsConstructor
public class Imagem {
    private int codigo;
    private String nome;
    private String imagemBase64;
}
