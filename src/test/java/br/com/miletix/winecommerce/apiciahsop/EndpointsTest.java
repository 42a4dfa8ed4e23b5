/*
 * Exercises the store-facing HTTP endpoints and the REST client layer against the mock store
 * server `loja` and the test database. Some tests drive controllers through a `MockMvc` built from
 * the web application context, and others call services or proxies directly. They then check the
 * request the store received (path and `Bearer` header) or the rows written to the `log` table.
 * Tests that use `responder` rely on the store answering queued bodies in call order, so the
 * number of queued answers must match the calls the code under test makes.
 */
package br.com.miletix.winecommerce.apiciahsop;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento.PlanoPagamentoRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoApiService;

import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import retrofit.RetrofitError;

public class EndpointsTest extends ContextoTeste {

    @Autowired
    private WebApplicationContext contexto;
    @Autowired
    private PlanoPagamentoApiService planoPagamentoApiService;
    @Autowired
    private ApiRest apiRest;

    /**
     * Builds a fresh `MockMvc` on each call and posts the store link and token as JSON to the
     * connection-test endpoint, returning the result for the caller's expectations.
     */
    private ResultActions testarConexao(String token) throws Exception {
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(contexto).build();
        String url = loja.url("").toString();
        return mvc.perform(post("/testar/conexao").contentType(MediaType.APPLICATION_JSON)
                .content("{\"linkLoja\": \"" + url.substring(0, url.length() - 1) + "\", \"token\": \"" + token + "\"}"));
    }

    @Test
    public void conexaoTestadaComOTokenDaLoja() throws Exception {
        // The store answers the count request, so the check succeeds; the asserts then show it
        // called the installments count route and sent the posted token as `Bearer abc`.
        responder("{\"count\": 2}");
        testarConexao("abc").andExpect(status().isOk());
        RecordedRequest chamada = pedido();
        assertEquals("/api/v1/installments/count", chamada.getPath());
        assertEquals("Bearer abc", chamada.getHeader("Authorization"));
    }

    @Test
    public void conexaoRecusadaPelaLojaDaErro500() throws Exception {
        // A 401 from the store must come back to the caller as a 500 with the fixed Portuguese
        // error body, not as the store's own message.
        loja.enqueue(new MockResponse().setResponseCode(401).setBody("{\"message\": \"Unauthorized\", \"code\": 401}"));
        testarConexao("errado").andExpect(status().isInternalServerError()).andExpect(content()
                .string("{\"erro\":\"Erro ao conectar com a loja. Verifique a URL e o Token de Acesso.\"}"));
    }

    /**
     * A service call made in a branch's context fails first, then the connection test fails. The
     * log row for the count URL must have null `acao` and `tipo_integracao`, so context set during
     * the first call may not reach the second call's log entry.
     */
    @Test
    public void falhaDoTesteDeConexaoSalvaSemAContextoDaChamadaAnterior() throws Exception {
        loja.enqueue(new MockResponse().setResponseCode(401).setBody("{\"message\": \"Unauthorized\", \"code\": 401}"));
        try {
            planoPagamentoApiService.listar(novaFilial().getFilialEcommerce());
            fail();
        } catch (RetrofitError erro) {
            assertEquals(401, erro.getResponse().getStatus());
        }
        loja.enqueue(new MockResponse().setResponseCode(401).setBody("{\"message\": \"Unauthorized\", \"code\": 401}"));
        testarConexao("errado").andExpect(status().isInternalServerError());

        // The pattern is `%` followed by the full count URL, so it matches only a message that
        // ends with that URL. The map keys below are upper case because that is how the database
        // reports the column labels.
        Map<String, Object> log = jdbc.queryForMap("SELECT acao, tipo_integracao, mensagem FROM log WHERE mensagem LIKE ?",
                "%" + loja.url("/api/v1/installments/count"));
        assertEquals(null, log.get("ACAO"));
        assertEquals(null, log.get("TIPO_INTEGRACAO"));
        assertEquals("Unauthorized Erro causado ao tentar acessar : " + loja.url("/api/v1/installments/count"), log.get("MENSAGEM"));
    }

    /**
     * Two proxies are built for two branches, and only the first is used. Building the second must
     * not change the first's base URL or token. `outraLoja` has an answer queued, so a call routed
     * there would succeed; only its request count of 0 reveals it.
     */
    @Test
    public void cadaProxyChamaASuaLojaComOSeuToken() throws Exception {
        try (MockWebServer outraLoja = new MockWebServer()) {
            FilialEcommerce primeira = novaFilial().getFilialEcommerce();
            FilialEcommerce segunda = novaFilial().getFilialEcommerce();
            // `url("/api")` with `/api` removed leaves the base URL without a trailing slash, the
            // same form that `testarConexao` produces.
            segunda.setLinkLoja(outraLoja.url("/api").toString().replace("/api", ""));
            segunda.setToken("outro-token");
            PlanoPagamentoRestApi daPrimeira = apiRest.restHandlerError(RequestParamBuilder.of(Acao.CONFIGURAR,
                    TipoIntegracao.PLANOPAGAMENTO, primeira, PlanoPagamentoRestApi.class));
            apiRest.restHandlerError(RequestParamBuilder.of(Acao.CONFIGURAR, TipoIntegracao.PLANOPAGAMENTO, segunda,
                    PlanoPagamentoRestApi.class));
            responder("[]");
            outraLoja.enqueue(new MockResponse().setBody("[]"));
            daPrimeira.listar();

            assertEquals(0, outraLoja.getRequestCount());
            RecordedRequest chamada = pedido();
            assertEquals("/api/v1/installments", chamada.getPath());
            assertEquals("Bearer token-teste", chamada.getHeader("Authorization"));
        }
    }

    @Test
    public void nullPointerDoControladorSalvoNoLog() throws Exception {
        int id = novaFilial().getFilialEcommerce().getId();
        // With `link_loja` set to NULL, the controller fails while building the store call. The
        // test expects a 500 and exactly one `ERRO` log row whose `detalhe` matches the given
        // pattern.
        jdbc.update("UPDATE filial_ecommerce SET link_loja = NULL WHERE id = ?", id);
        MockMvcBuilders.webAppContextSetup(contexto).build().perform(get("/planopagamento/ecommerce/porfilial/" + id))
                .andExpect(status().isInternalServerError());
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM log WHERE tipo_log = 'ERRO' AND detalhe LIKE ?",
                Integer.class, "O erro correu na classe %Código do ERRO: 99"));
    }

    @Test
    public void erroDaLojaEmHtmlSalvoNoLogEDadoAoChamador() {
        // An HTML 404 page instead of a JSON error body. The `RetrofitError` must still reach the
        // caller with status 404, and one `PLANOPAGAMENTO` error row with the generic message must
        // be logged.
        loja.enqueue(new MockResponse().setResponseCode(404).setHeader("Content-Type", "text/html")
                .setBody("<html><body>Página não encontrada</body></html>"));
        try {
            planoPagamentoApiService.listar(novaFilial().getFilialEcommerce());
            fail();
        } catch (RetrofitError erro) {
            assertEquals(404, erro.getResponse().getStatus());
        }
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM log WHERE tipo_log = 'ERRO' AND tipo_integracao = 'PLANOPAGAMENTO'"
                + " AND mensagem = ?", Integer.class, "Erro ocorrido na api ciashop manager Erro causado ao tentar acessar : "
                + loja.url("/api/v1/installments")));
    }

    @Test
    public void planosDePagamentoDaLojaDaFilial() throws Exception {
        int id = novaFilial().getFilialEcommerce().getId();
        responder("[{\"id\": 1, \"name\": \"3x sem juros\"}, {\"id\": 2, \"name\": \"6x com juros\"}]");
        // The store's `name` field comes out as `descricao` in the endpoint's JSON, and the ids
        // keep their order.
        MockMvcBuilders.webAppContextSetup(contexto).build().perform(get("/planopagamento/ecommerce/porfilial/" + id))
                .andExpect(status().isOk())
                .andExpect(content().string("[{\"id\":1,\"descricao\":\"3x sem juros\"},{\"id\":2,\"descricao\":\"6x com juros\"}]"));
        RecordedRequest chamada = pedido();
        assertEquals("/api/v1/installments", chamada.getPath());
        assertEquals("Bearer token-teste", chamada.getHeader("Authorization"));
    }

    @Test
    public void cobrancasCadastradas() throws Exception {
        // `MERGE` inserts or updates by key, so the rows exist however the table was seeded.
        // `containsString` is used because other rows may come before or after these two.
        jdbc.update("MERGE INTO cobranca_ecommerce VALUES (901, 'Boleto', 'Boleto bancário'), (902, 'Cartão', 'Crédito')");
        MockMvcBuilders.webAppContextSetup(contexto).build().perform(get("/cobranca/ecommerce"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("{\"id\":901,\"nome\":\"Boleto\",\"descricao\":\"Boleto bancário\"},"
                        + "{\"id\":902,\"nome\":\"Cartão\",\"descricao\":\"Crédito\"}")));
    }
}
