/*
 * Sends an invoice and checks whether it was already sent.
 */
package br.com.miletix.winecommerce.domain.pedido;

public interface PedidoNfeApiService {

    void enviarNotaFiscal(PedidoNfe pedidoNfe);

    boolean notaFiscalEnviada(PedidoNfe pedidoNfe);
}
