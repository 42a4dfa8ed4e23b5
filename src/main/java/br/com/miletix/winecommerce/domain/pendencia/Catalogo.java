package br.com.miletix.winecommerce.domain.pendencia;

/**
 * Pendency catalogue entries: 123 product not in the ERP, 124 payment method not integrated, 125
 * payment plan not integrated, 127 carrier not integrated.
 */
public enum Catalogo {
    CODIGO_123(123), CODIGO_124(124), CODIGO_125(125), CODIGO_127(127);

    private final Integer codigoCatalogo;

    Catalogo(Integer codigoCatalogo) {
        this.codigoCatalogo = codigoCatalogo;
    }

    public Integer getCodigoCatalogo() {
        return codigoCatalogo;
    }
}
