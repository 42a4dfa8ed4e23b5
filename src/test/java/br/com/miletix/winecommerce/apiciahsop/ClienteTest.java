/*
 * Tests the customer integration in both directions. Store JSON is read into the ERP customer
 * model, customers are listed page by page since a date, and an ERP customer is turned back into
 * the store's shape. The shared JSON builder gives a district and a street number longer than the
 * ERP allows, so the tests can check both the truncation and the logged alerts.
 */
package br.com.miletix.winecommerce.apiciahsop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.ClienteApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoPessoaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoSexoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.impl.ClienteApiTransform;
import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteApiService;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cliente.Sexo;
import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class ClienteTest extends ContextoTeste {

    /**
     * This text is 41 characters long, one over the 40-character district limit that is checked
     * below.
     */
    private static final String BAIRRO = "Bairro Centro Histórico da Serra Gaúcha 1";

    @Autowired
    private ClienteApiService clienteApiService;
    @Autowired
    private ClienteApiTransform clienteApiTransform;

    /**
     * Builds a store customer; its streetNumber "1234567" has seven digits, one more than the six
     * that are kept.
     */
    static String cliente(int id, String nome, String tipo, boolean bloqueado) {
        return "{\"id\": " + id + ", \"name\": \"" + nome + "\", \"createdAt\": \"2026-12-10T10:00:00-03:00\","
                + " \"email\": \"ana@example.com\", \"phoneAreaCode\": \"54\", \"phoneNumber\": \"34521234\", \"gender\": \"female\","
                + " \"customerType\": \"" + tipo + "\", \"documentId\": \"123.456.789-09\", \"regionalDocumentId\": \"0123\","
                + " \"blocked\": " + bloqueado + ", \"billingAddress\": {\"street\": \"Rua das Videiras\", \"city\": \"Garibaldi\"},"
                + " \"shippingAddresses\": [{\"street\": \"Rua das Videiras\", \"streetNumber\": \"1234567\", \"district\": \""
                + BAIRRO + "\", \"city\": \"Bento Gonçalves\", \"ibgeCode\": \"4302105\", \"state\": \"RS\"}]}";
    }

    @Test
    public void clienteObtidoComEnderecosTruncadosEAlertas() throws Exception {
        Filial filial = novaFilial();
        // Store settings for physical persons: taxpayer N and final consumer S, which are the
        // values asserted as contribuinte and consumidorFinal.
        jdbc.update("INSERT INTO configuracao VALUES ('CONTRIBUINTE_FISICO', ?, 'N'), ('CONSUMIDOR_FINAL_FISICO', ?, 'S')",
                filial.getFilialEcommerce().getId(), filial.getFilialEcommerce().getId());
        responder(cliente(1001, "Ana Souza", "person", true));

        ClienteEcommerce obtido = clienteApiService.obter(1001, filial);
        // salvarLogWars is called before the log query so that the alerts gathered during the
        // conversion are stored and can be counted.
        clienteApiTransform.salvarLogWars();

        // getRequestLine includes the HTTP version, which is removed so that only the method and
        // path are compared.
        assertEquals("GET /api/v1/customers/1001", pedido().getRequestLine().replace(" HTTP/1.1", ""));
        Cliente cliente = obtido.getCliente();
        assertEquals("Ana Souza", cliente.getNome());
        // phoneAreaCode 54 and phoneNumber 34521234 are joined in the "(area) number" form.
        assertEquals("(54) 34521234", cliente.getTelefone());
        assertEquals(Sexo.FEMININO, cliente.getSexo());
        assertEquals("S", cliente.getBloqueado());
        assertEquals("F", cliente.getTipo());
        // The regionalDocumentId "0123" of a person becomes ISENTO, while for the company in the
        // listing test it is kept.
        assertEquals("ISENTO", cliente.getInscricaoEstadual());
        assertEquals("N", cliente.getContribuinte());
        assertEquals("S", cliente.getConsumidorFinal());
        // The billing address has no streetNumber, and the number comes back as "-".
        assertEquals("-", cliente.getNumero());
        EnderecoEntrega endereco = cliente.getEnderecoEntregaPedido().iterator().next();
        assertEquals(BAIRRO.substring(0, 40), endereco.getBairro());
        // "1234567" is cut to its first six characters.
        assertEquals("123456", endereco.getNumero());
        assertEquals("Bento Gonçalves", endereco.getMunicipio());
        assertEquals(4302105, (int) endereco.getCidade().getCodigoIbge());
        // Exactly two alerts are expected for this customer: one for BAIRRO over 40 and one for
        // NUMERO over 6.
        assertEquals(2, (int) jdbc.queryForObject("SELECT COUNT(*) FROM log WHERE tipo_log = 'ALERTA'"
                + " AND tipo_integracao = 'CLIENTE' AND codigo_ciashop = 1001 AND (detalhe LIKE '%BAIRRO, ultrapassou 40%'"
                + " OR detalhe LIKE '%NUMERO, ultrapassou 6%')", Integer.class));
    }

    @Test
    public void clientesListadosPorPaginaDesdeAData() throws Exception {
        Filial filial = novaFilial();
        String data = "2026-12-01";
        // The URLs carry only the date of the start time, with 15:30 dropped, and a limit of 100;
        // the empty page 3 is the one that ends the listing.
        rotas("GET /api/v1/customers?page=1&minUpdatedAt=" + data + "&limit=100", "[" + cliente(1, "Ana", "person", false) + "]",
                "GET /api/v1/customers?page=2&minUpdatedAt=" + data + "&limit=100", "[" + cliente(2, "Serra Ltda", "company", false)
                        .replace(", \"ibgeCode\": \"4302105\"", "") + "]",
                "GET /api/v1/customers?page=3&minUpdatedAt=" + data + "&limit=100", "[]");

        List<ClienteEcommerce> clientes = clienteApiService.listar(filial, LocalDateTime.of(2026, 12, 1, 15, 30));

        assertEquals(2, clientes.size());
        assertEquals("J", clientes.get(1).getCliente().getTipo());
        assertEquals("0123", clientes.get(1).getCliente().getInscricaoEstadual());
        assertEquals(null, clientes.get(1).getCliente().getEnderecoEntregaPedido().iterator().next().getCidade().getCodigoIbge());
        // Three requests were made: two pages with data and the empty page.
        assertEquals(3, loja.getRequestCount());
    }

    @Test
    public void clienteDoErpConvertidoParaALoja() {
        Cliente cliente = new Cliente();
        // A 10-digit phone that is split into area code 54 and number 34521234.
        cliente.setTelefoneCobranca("5434521234");
        cliente.setSexo(Sexo.FEMININO);
        // The mask is removed, so 12.345.678/0001-90 is sent as 12345678000190.
        cliente.setCnpjCpf("12.345.678/0001-90");
        cliente.setBloqueado("S");
        cliente.setTipo("J");
        ClienteEcommerce clienteEcommerce = new ClienteEcommerce();
        clienteEcommerce.setCodigoEcommerce(77);
        clienteEcommerce.setCliente(cliente);

        ClienteApi api = clienteApiTransform.parse(clienteEcommerce);

        assertEquals("54", api.getCodigoAreaTelefone());
        assertEquals("34521234", api.getTelefone());
        assertEquals(TipoSexoApi.FEMININO, api.getSexo());
        assertEquals("12345678000190", api.getNumeroDocumento());
        assertTrue(api.isBloqueado());
        assertEquals(TipoPessoaApi.JURIDICA, api.getTipoCliente());

        // A null gender is expected to give a null store gender.
        cliente.setSexo(null);
        assertEquals(null, clienteApiTransform.parse(clienteEcommerce).getSexo());
    }
}
