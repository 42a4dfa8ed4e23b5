package br.com.miletix.winecommerce.domain.log;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;

import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * An integration log entry. codigoWinthor is the ERP code and codigoCiashop the store code of the
 * entity concerned.
 */
@Getter
@Setter
public class Log {
    private LocalDateTime data;
    private TipoLog tipoLog;
    private TipoIntegracao tipoIntegracao;
    private Acao acao;
    private String mensagem;
    private String detalhe;
    private Long codigoWinthor;
    private long codigoCiashop;
    private Integer codigoFilial;
    private Erro erro;
}
