/*
 * Ties a setting value, through FilialConfiguracao, to the e-commerce filial it applies to.
 */
package br.com.miletix.winecommerce.domain.configuracao;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ConfiguracaoFilial {
    private FilialEcommerce filialEcommerce;
}
