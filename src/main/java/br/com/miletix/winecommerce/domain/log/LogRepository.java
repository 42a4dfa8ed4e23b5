package br.com.miletix.winecommerce.domain.log;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;

public interface LogRepository {

    void salvar(Log log);

    /**
     * Saves the log of a failed store call.
     */
    void salvarErroApiCiashop(Log log);

    void salvarLog(TipoIntegracao tipoIntegracao, String mensagem, Acao acao, TipoLog tipoLog, Integer codigoFilial);
}
