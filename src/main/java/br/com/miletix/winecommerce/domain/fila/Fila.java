package br.com.miletix.winecommerce.domain.fila;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;

import lombok.Getter;
import lombok.Setter;

/**
 * A queued change of an ERP entity to send to the store.
 */
@Getter
@Setter
public class Fila {
    private Filial filial;
    private TipoIntegracao tipoIntegracao;
    private Acao acao;
}
