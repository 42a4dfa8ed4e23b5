/*
 * One setting's value, as text, for one e-commerce filial.
 */
package br.com.miletix.winecommerce.domain.configuracao;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class FilialConfiguracao {
    private String valor;
    private ConfiguracaoFilial configuracaoFilial;
}
