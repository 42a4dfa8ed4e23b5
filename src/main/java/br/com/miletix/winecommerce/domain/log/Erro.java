package br.com.miletix.winecommerce.domain.log;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * An error answered by the store, with its details.
 */
@Getter
@Setter
public class Erro {
    private Integer codigo;
    private String mensagem;
    private List<DetalheErro> erros = new ArrayList<>();
}
