/*
 * ERP branch whose store URL and token are read through its linked FilialEcommerce, so it can be
 * passed wherever a FilialRest is expected.
 */
package br.com.miletix.winecommerce.domain.filial;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * An ERP branch; it reaches the store through its FilialEcommerce.
 */
@Getter
@Setter
@EqualsAndHashCode(of = "codigo")
@ToString(of = {"codigo", "razaosocial"})
public class Filial implements FilialRest {
    // Sole key of equals and hashCode: two branches with the same code are equal whatever else
    // differs.
    private String codigo;
    private String razaosocial;
    private String cnpj;
    private FilialEcommerce filialEcommerce;

    @Override
    public String getLinkLoja() {
        // filialEcommerce must be set; a branch without one throws NullPointerException here and
        // in getToken.
        return filialEcommerce.getLinkLoja();
    }

    @Override
    public String getToken() {
        return filialEcommerce.getToken();
    }
}
