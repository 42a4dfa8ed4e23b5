/*
 * Runtime error whose message it can render either as a one-entry map or as an error-level Log.
 */
package br.com.miletix.winecommerce.domain.exception;

import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.TipoLog;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.Map;

public class WinThorException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public WinThorException(String mensagem) {
        super(mensagem);
    }

    public Map<String, String> getErrorMap() {
        // The map has the single key "erro" and cannot be modified.
        return Collections.singletonMap("erro", getMessage());
    }

    /**
     * An error log with this exception's message, ready to be saved.
     */
    public Log getLog() {
        Log log = new Log();
        // The time is taken when getLog is called, not when the exception was created.
        log.setData(LocalDateTime.now());
        log.setTipoLog(TipoLog.ERRO);
        log.setMensagem(getMessage());
        return log;
    }
}
