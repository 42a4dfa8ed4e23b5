/*
 * Base class for integration tests. It loads the root and REST Spring contexts as a hierarchy,
 * sends the database URL to an in-memory H2 database and gives each test its own MockWebServer
 * acting as the store. A subclass calls novaFilial to store a branch whose store URL and token
 * point at that server. It then queues answers with responder or installs a route table with
 * rotas, and reads each request back in arrival order with pedido.
 */
package br.com.miletix.winecommerce;

import br.com.miletix.winecommerce.apiciahsop.controller.ContextApiRestConfig;
import br.com.miletix.winecommerce.config.ContextRootConfig;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialRepository;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.ContextHierarchy;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.context.web.WebAppConfiguration;

/**
 * The contexts of the start, on an H2 database in memory, with a MockWebServer as the store.
 */
@RunWith(SpringRunner.class)
@WebAppConfiguration
@ContextHierarchy({@ContextConfiguration(classes = ContextRootConfig.class),
        @ContextConfiguration(classes = ContextApiRestConfig.class)})
public abstract class ContextoTeste {

    // The counter is static, so each novaFilial call in the JVM gets a new id; with
    // DB_CLOSE_DELAY=-1 the H2 rows of earlier tests stay in place while the JVM runs.
    private static final AtomicInteger SEQUENCIA = new AtomicInteger();

    static {
        // This is set in a static initializer so it is in place before the contexts load;
        // WinthorProperties returns a system property ahead of the file value, so getUrlBanco
        // gives this H2 URL.
        System.setProperty("winthor.banco.url", "jdbc:h2:mem:teste;DB_CLOSE_DELAY=-1");
    }

    // As a JUnit rule, the server is started before each test and shut down after it, so queued
    // answers and recorded requests never carry over between tests.
    @Rule
    public MockWebServer loja = new MockWebServer();

    @Autowired
    protected JdbcTemplate jdbc;

    @Autowired
    private FilialRepository filialRepository;

    /**
     * A new branch, as stored, whose store is the MockWebServer with token "token-teste".
     */
    protected Filial novaFilial() {
        int id = SEQUENCIA.incrementAndGet();
        String url = loja.url("").toString();
        jdbc.update("INSERT INTO filial_ecommerce VALUES (?, ?, 'token-teste')", id, url.substring(0, url.length() - 1));
        jdbc.update("INSERT INTO filial VALUES (?, ?, '12.345.678/0001-90', ?)", String.valueOf(id), "Loja " + id, id);
        return filialRepository.obter(String.valueOf(id)).get();
    }

    protected void responder(String... corpos) {
        for (String corpo : corpos) {
            // Bodies are handed out one per request in the order queued, so they must follow the
            // order of the calls that the code under test makes.
            loja.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(corpo));
        }
    }

    /**
     * The store answers each "METHOD /path?query" given with the body after it, and 404 to the rest.
     */
    protected void rotas(String... chamadasECorpos) {
        Map<String, String> rotas = new HashMap<>();
        // Arguments come in pairs, key then body; an odd count throws
        // ArrayIndexOutOfBoundsException when the last key's body is read.
        for (int i = 0; i < chamadasECorpos.length; i += 2) {
            rotas.put(chamadasECorpos[i], chamadasECorpos[i + 1]);
        }
        loja.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest chamada) {
                // The key is the method, a space and the path with its query string, for example
                // "GET /api/v1/customers?page=3&minUpdatedAt=2026-12-01&limit=100".
                String corpo = rotas.get(chamada.getMethod() + " " + chamada.getPath());
                // A request with no matching route gets a 404 with no body; matched bodies are
                // sent without the Content-Type header that responder sets.
                return corpo == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(corpo);
            }
        });
    }

    protected RecordedRequest pedido() throws InterruptedException {
        // takeRequest blocks until a request has arrived and returns requests in the order the
        // server received them.
        return loja.takeRequest();
    }
}
