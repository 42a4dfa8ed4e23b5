/*
 * Writes integration log entries to the log table, each with a generated id. Every entry point
 * ends in salvar, which fills in the date. salvarLog first builds the Log from its parts and
 * leaves the date unset, so the current time is used.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;

import java.time.LocalDateTime;
import java.util.Objects;

import javax.sql.DataSource;

import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Repository;

/**
 * A log without a date is saved with the current one.
 */
@Repository
class LogRepositoryImpl implements LogRepository {

    private final SimpleJdbcInsert insert;

    LogRepositoryImpl(DataSource dataSource) {
        insert = new SimpleJdbcInsert(dataSource).withTableName("log").usingGeneratedKeyColumns("id");
    }

    @Override
    public void salvar(Log log) {
        // A date already set on the log is written as it is; only a missing date is replaced by
        // the local current time.
        LocalDateTime data = Objects.isNull(log.getData()) ? LocalDateTime.now() : log.getData();
        // ParametrosJdbc writes enum fields, such as the integration type and action, as their
        // names.
        insert.execute(new ParametrosJdbc(log).com("data", data));
    }

    @Override
    public void salvarErroApiCiashop(Log log) {
        salvar(log);
    }

    @Override
    public void salvarLog(TipoIntegracao tipoIntegracao, String mensagem, Acao acao, TipoLog tipoLog,
            Integer codigoFilial) {
        Log log = new Log();
        log.setTipoIntegracao(tipoIntegracao);
        log.setMensagem(mensagem);
        log.setAcao(acao);
        log.setTipoLog(tipoLog);
        log.setCodigoFilial(codigoFilial);
        salvar(log);
    }
}
