/*
 * Fluent builder for a Log, whose timestamp is set when the builder is created.
 */
package br.com.miletix.winecommerce.domain.log;

import br.com.miletix.winecommerce.domain.Acao;

import java.time.LocalDateTime;

public final class LogBuilder {

    /**
     * builder returns this same instance, so setter calls made afterwards still change a Log
     * already handed out.
     */
    private final Log log = new Log();

    private LogBuilder() {
        log.setData(LocalDateTime.now());
    }

    public static LogBuilder get() {
        return new LogBuilder();
    }

    public LogBuilder setMensagem(String mensagem) {
        log.setMensagem(mensagem);
        return this;
    }

    public LogBuilder setTipoLog(TipoLog tipoLog) {
        log.setTipoLog(tipoLog);
        return this;
    }

    public LogBuilder setAcao(Acao acao) {
        log.setAcao(acao);
        return this;
    }

    public Log builder() {
        return log;
    }
}
