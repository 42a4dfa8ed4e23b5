package br.com.miletix.winecommerce.domain.mercadoria;

import lombok.Getter;
import lombok.Setter;

/**
 * An ERP product: its code, dimensions and weight.
 */
@Getter
@Setter
public abstract class AbstractMercadoria {
    private Integer codigo;
    private Float pesoBruto;
    private Float comprimento;
    private Float altura;
    private Float largura;
    private String url;
}
