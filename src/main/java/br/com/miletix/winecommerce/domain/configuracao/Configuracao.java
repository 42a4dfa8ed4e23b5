package br.com.miletix.winecommerce.domain.configuracao;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * A setting with its value per e-commerce filial.
 */
@Getter
@Setter
public class Configuracao {
    private Set<FilialConfiguracao> filialConfiguracoes = new HashSet<>();
}
