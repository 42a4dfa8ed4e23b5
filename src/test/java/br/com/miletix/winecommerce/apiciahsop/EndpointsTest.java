package br.com.miletix.winecommerce.apiciahsop;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoApiService;

import okhttp3.mockwebserver.MockResponse;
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

    private ResultActions testarConexao(String token) throws Exception {
        MockMvc mvc = MockMvcBuilders.webAppContextSetup(contexto).build();
        String url = loja.url("").toString();
        return mvc.perform(post("/testar/conexao").contentType(MediaType.APPLICATION_JSON)
                .content("{\"linkLoja\": \"" + url.substring(0, url.length() - 1) + "\", \"token\": \"" + token + "\"}"));
    }

    @Test
    public void conexaoTestadaComOTokenDaLoja() throws Exception {
        responder("{\"count\": 2}");
        testarConexao("abc").andExpect(status().isOk());
        RecordedRequest chamada = pedido();
        assertEquals("/api/v1/installments/count", chamada.getPath());
        assertEquals("Bearer abc", chamada.getHeader("Authorization"));
    }

    @Test
    public void conexaoRecusadaPelaLojaDaErro500() throws Exception {
        loja.enqueue(new MockResponse().setResponseCode(401).setBody("{\"message\": \"Unauthorized\", \"code\": 401}"));
        testarConexao("errado").andExpect(status().isInternalServerError()).andExpect(content()
                .string("{\"erro\":\"Erro ao conectar com a loja. Verifique a URL e o Token de Acesso.\"}"));
    }

    @Test
    public void erroDaLojaEmHtmlSalvoNoLogEDadoAoChamador() {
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
        MockMvcBuilders.webAppContextSetup(contexto).build().perform(get("/planopagamento/ecommerce/porfilial/" + id))
                .andExpect(status().isOk())
                .andExpect(content().string("[{\"id\":1,\"descricao\":\"3x sem juros\"},{\"id\":2,\"descricao\":\"6x com juros\"}]"));
        RecordedRequest chamada = pedido();
        assertEquals("/api/v1/installments", chamada.getPath());
        assertEquals("Bearer token-teste", chamada.getHeader("Authorization"));
    }

    @Test
    public void cobrancasCadastradas() throws Exception {
        jdbc.update("MERGE INTO cobranca_ecommerce VALUES (901, 'Boleto', 'Boleto bancário'), (902, 'Cartão', 'Crédito')");
        MockMvcBuilders.webAppContextSetup(contexto).build().perform(get("/cobranca/ecommerce"))
                .andExpect(status().isOk())
                .andExpect(content().string(containsString("{\"id\":901,\"nome\":\"Boleto\",\"descricao\":\"Boleto bancário\"},"
                        + "{\"id\":902,\"nome\":\"Cartão\",\"descricao\":\"Crédito\"}")));
    }
}
