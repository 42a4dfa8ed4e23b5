/*
 * Severity of a log entry: error, warning or success.
 */
package br.com.miletix.winecommerce.domain.log;

public enum TipoLog {
    ERRO, ALERTA, SUCESSO
}
