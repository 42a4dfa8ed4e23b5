/*
 * Reads and changes an order's status, sends tracking data and sends or checks invoices, all
 * through `responder` answers queued in call order. The test then reads the recorded store
 * requests with `pedido()` in the same order. Because of that pairing, adding a store call to a
 * test means queuing one more answer and skipping one more recorded request.
 */
package br.com.miletix.winecommerce.apiciahsop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.domain.fila.StatusPedido;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfe;
import br.com.miletix.winecommerce.domain.pedido.PedidoNfeApiService;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreio;
import br.com.miletix.winecommerce.domain.pedido.PedidoRastreioApiService;
import br.com.miletix.winecommerce.domain.pedido.PedidoStatusApiService;

import java.time.LocalDateTime;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PosicaoPedidoTest extends ContextoTeste {

    @Autowired
    private PedidoStatusApiService pedidoStatusApiService;
    @Autowired
    private PedidoRastreioApiService pedidoRastreioApiService;
    @Autowired
    private PedidoNfeApiService pedidoNfeApiService;

    @Test
    public void statusDaLojaLidoEAlterado() throws Exception {
        FilialEcommerce loja = novaFilial().getFilialEcommerce();
        // Four status reads followed by the status change; the last answer belongs to
        // `alterarStatusPedido`.
        responder("{\"id\": 1, \"status\": \"shipped\"}", "{\"id\": 2, \"status\": \"cancelled\"}",
                "{\"id\": 3, \"status\": \"sentToAnalysis\"}", "{\"id\": 4, \"status\": \"lost\"}", "{\"id\": 2}");

        assertEquals(StatusPedido.ENVIADO, pedidoStatusApiService.obterStatus(1, loja));
        assertEquals(StatusPedido.CANCELAMENTO, pedidoStatusApiService.obterStatus(2, loja));
        assertEquals(StatusPedido.EM_ANALISE, pedidoStatusApiService.obterStatus(3, loja));
        // An unknown store status such as `lost` must raise `IllegalArgumentException` naming the
        // status, not map to some default.
        try {
            pedidoStatusApiService.obterStatus(4, loja);
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Status de pedido desconhecido: lost", e.getMessage());
        }
        pedidoStatusApiService.alterarStatusPedido(2, loja, StatusPedido.CANCELAMENTO);

        assertEquals("GET /api/v1/orders/1?fields=id,status HTTP/1.1", pedido().getRequestLine());
        // Skips the recorded reads of orders 2 to 4 to reach the fifth request, the status change.
        for (int i = 0; i < 3; i++) {
            pedido();
        }
        RecordedRequest alteracao = pedido();
        assertEquals("POST /api/v1/orders/2/orderstatuses/cancelled HTTP/1.1", alteracao.getRequestLine());
        assertEquals("{\"sendEmail\":true,\"partialShipment\":false,\"CancellationReason\":\"OTHER\"}",
                alteracao.getBody().readUtf8());
    }

    @Test
    public void rastreioEnviadoComoPedidoEnviado() throws Exception {
        Filial filial = novaFilial();
        PedidoRastreio rastreio = new PedidoRastreio();
        rastreio.setFilial(filial);
        rastreio.setNumeroPedidoeEcommerce(5L);
        rastreio.setEnvioCompleto(false);
        rastreio.setCodigoRastreio("BR123");
        rastreio.setUrlRastreio("https://rastreio.example/BR123");
        responder("{\"id\": 5}", "{}");

        // The same call is expected to return true when the store answers with the order id, and
        // false when it answers with an empty object.
        assertTrue(pedidoRastreioApiService.enviarUrlRastreio(rastreio));
        assertFalse(pedidoRastreioApiService.enviarUrlRastreio(rastreio));

        // With `envioCompleto` false, the body sends `partialShipment` true; the store message
        // names the branch code and company name.
        RecordedRequest envio = pedido();
        assertEquals("POST /api/v1/orders/5/orderstatuses/shipped HTTP/1.1", envio.getRequestLine());
        assertEquals("{\"statusMsgStore\":\"Pedido enviado pela loja " + filial.getCodigo() + " - " + filial.getRazaosocial()
                + "\",\"sendEmail\":true,\"partialShipment\":true,\"trackingNumber\":\"BR123\",\"url\":\"https://rastreio.example/BR123\"}",
                envio.getBody().readUtf8());
    }

    @Test
    public void notaFiscalEnviadaEConferida() throws Exception {
        PedidoNfe nota = new PedidoNfe();
        nota.setFilial(novaFilial());
        nota.setNumeroPedidoEcommerce(6L);
        nota.setNumeroNota(12345L);
        nota.setNumeroSerie("1");
        nota.setChaveNfe("4320");
        nota.setUrl("https://nfe.example/12345");
        nota.setData(LocalDateTime.of(2026, 12, 10, 14, 5, 9));
        // Three answers in call order: an invoice list without 12345, the post, then a list that
        // contains it.
        responder("[{\"nfeNumber\": 111}]", "{\"id\": 1}", "[{\"nfeNumber\": 111}, {\"nfeNumber\": 12345}]");

        assertFalse(pedidoNfeApiService.notaFiscalEnviada(nota));
        pedidoNfeApiService.enviarNotaFiscal(nota);
        assertTrue(pedidoNfeApiService.notaFiscalEnviada(nota));

        assertEquals("GET /api/v1/orders/6/invoices HTTP/1.1", pedido().getRequestLine());
        String enviada = pedido().getBody().readUtf8();
        // Only the start and end of the body are fixed because the date's text after the seconds
        // is not asserted; the invoice URL is sent both as `nfeUrl` and as `danfeUrl`.
        assertTrue(enviada, enviada.startsWith("{\"invoiceType\":\"nfe\",\"nfeNumber\":12345,\"nfeSerialNumber\":\"1\","
                + "\"nfeDate\":\"2026-12-10T14:05:09"));
        assertTrue(enviada, enviada.endsWith("\"nfeUrl\":\"https://nfe.example/12345\",\"nfeAccessKey\":\"4320\","
                + "\"danfeUrl\":\"https://nfe.example/12345\",\"sendMail\":true}"));
    }
}
