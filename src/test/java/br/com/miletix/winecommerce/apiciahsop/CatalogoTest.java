/*
 * Integration tests of the catalog services against the store stub. Each test stores a branch with
 * novaFilial, queues the store's answers and calls a service for branches, categories, products,
 * stock, prices or images. It then checks the recorded requests in order, with their JSON bodies,
 * and the rows left in integracao_ecommerce, fila_cadastro_ecommerce and log. Categories, queue
 * entries and products are built in memory by helpers, so only the branch comes from the database.
 */
package br.com.miletix.winecommerce.apiciahsop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.filial.FilialApiService;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.categoria.Categoria;
import br.com.miletix.winecommerce.domain.categoria.CategoriaApiService;
import br.com.miletix.winecommerce.domain.categoria.FilialCategoria;
import br.com.miletix.winecommerce.domain.categoria.FilialCategoriaMapping;
import br.com.miletix.winecommerce.domain.definicao.Definicao;
import br.com.miletix.winecommerce.domain.definicao.DefinicaoItem;
import br.com.miletix.winecommerce.domain.estoque.Estoque;
import br.com.miletix.winecommerce.domain.estoque.EstoqueServiceApi;
import br.com.miletix.winecommerce.domain.fila.Fila;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoria;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoriaEcommerce;
import br.com.miletix.winecommerce.domain.mercadoria.MercadoriaApiService;
import br.com.miletix.winecommerce.domain.preco.Preco;
import br.com.miletix.winecommerce.domain.preco.PrecoServiceApi;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;
import br.com.miletix.winecommerce.domain.produto.ImagemApiService;
import br.com.miletix.winecommerce.domain.produto.Variante;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;
import java.util.Optional;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class CatalogoTest extends ContextoTeste {

    @Autowired
    private FilialApiService filialApiService;
    @Autowired
    private CategoriaApiService categoriaApiService;
    @Autowired
    private MercadoriaApiService mercadoriaApiService;
    @Autowired
    private EstoqueServiceApi estoqueServiceApi;
    @Autowired
    private PrecoServiceApi precoServiceApi;
    @Autowired
    private ImagemApiService imagemApiService;

    /**
     * Takes the next request and checks its method and path, and also that it carried the
     * "token-teste" token that novaFilial stored. Every call checked this way therefore also
     * proves that the branch token reaches the store.
     */
    private RecordedRequest chamada(String metodoECaminho) throws InterruptedException {
        RecordedRequest chamada = pedido();
        assertEquals(metodoECaminho, chamada.getMethod() + " " + chamada.getPath());
        assertEquals("Bearer token-teste", chamada.getHeader("Authorization"));
        return chamada;
    }

    private int contar(String sql, Object... parametros) {
        // COUNT(*) always yields exactly one row, which queryForObject requires.
        return jdbc.queryForObject(sql, Integer.class, parametros);
    }

    @Test
    public void filialIncluidaComSeuArmazemPrincipal() throws Exception {
        Filial filial = novaFilial();
        // The first answer is for the branch POST and the second for the warehouse POST that
        // follows it.
        responder("{\"id\": 3}", "{\"id\": 4}");
        filialApiService.incluir(Optional.of(filial));

        // The branch body keeps the CNPJ mask as stored and sends the code as a string erpId. The
        // warehouse body repeats this object whole under "branch" and sets main to true.
        String filialApi = "{\"cnpj\":\"12.345.678/0001-90\",\"name\":\"" + filial.getRazaosocial() + "\",\"erpId\":\""
                + filial.getCodigo() + "\"}";
        assertEquals(filialApi, chamada("POST /api/v1/branches").getBody().readUtf8());
        assertEquals("{\"name\":\"" + filial.getRazaosocial() + "\",\"erpId\":\"" + filial.getCodigo() + "\",\"branch\":"
                + filialApi + ",\"main\":true}", chamada("POST /api/v1/warehouses").getBody().readUtf8());
    }

    /**
     * Builds category id with one FilialCategoria for the branch; these tests use a null
     * codigoEcommerce for a category not yet in the store and a number for one already there.
     */
    private Categoria categoria(long id, Filial filial, Long codigoEcommerce) {
        Categoria categoria = new Categoria();
        categoria.setId(id);
        categoria.setNome("Tintos");
        categoria.setDescricao("Vinhos tintos");
        categoria.setOrdem(2);
        FilialCategoriaMapping mapping = new FilialCategoriaMapping();
        mapping.setFilial(filial);
        mapping.setCategoria(categoria);
        FilialCategoria filialCategoria = new FilialCategoria();
        filialCategoria.setMapping(mapping);
        filialCategoria.setCodigoEcommerce(codigoEcommerce);
        categoria.getFilialCategorias().add(filialCategoria);
        return categoria;
    }

    /**
     * A CATEGORIA queue entry for the branch that carries the action; the tests pass it beside the
     * category.
     */
    private Fila fila(Filial filial, Acao acao) {
        Fila fila = new Fila();
        fila.setFilial(filial);
        fila.setTipoIntegracao(TipoIntegracao.CATEGORIA);
        fila.setAcao(acao);
        return fila;
    }

    @Test
    public void categoriaIncluidaAlteradaEExcluida() throws Exception {
        Filial filial = novaFilial();
        // The id of the branch's store record is the filter for both id_filial_ecommerce and
        // codigo_filial below.
        int loja = filial.getFilialEcommerce().getId();
        String codigo = "SELECT COUNT(*) FROM integracao_ecommerce WHERE tipo_integracao = 'CATEGORIA' AND codigo_erp = 700"
                + " AND id_filial_ecommerce = ? AND codigo_ecommerce = 41";
        // Three answers, for the include, the change and the delete, each naming department 41.
        responder("{\"id\": 41}", "{\"id\": 41}", "{\"id\": 41}");

        categoriaApiService.incluir(categoria(700, filial, null), fila(filial, Acao.INCLUIR));
        assertEquals("{\"name\":\"Tintos\",\"description\":\"Vinhos tintos\",\"erpId\":700,\"sortOrder\":2,\"visible\":false}",
                chamada("POST /api/v1/departments").getBody().readUtf8());
        // The id 41 returned by the POST is now stored against ERP code 700 for this store.
        assertEquals(1, contar(codigo, loja));
        // The query compares with "=", so the expected message, including its double space after
        // "Categoria", must match the stored text exactly.
        assertEquals(1, contar("SELECT COUNT(*) FROM log WHERE tipo_log = 'SUCESSO' AND codigo_filial = ? AND mensagem ="
                + " 'Categoria  700 - Vinhos tintos está integrada, código e-commerce 41.'", loja));

        // A pending ALTERAR row is added first so that the assertion below shows alterar removing
        // it from the queue.
        jdbc.update("INSERT INTO fila_cadastro_ecommerce (tipo_integracao, codigo, acao) VALUES ('CATEGORIA', 700, 'ALTERAR')");
        categoriaApiService.alterar(categoria(700, filial, 41L), fila(filial, Acao.ALTERAR));
        // The PUT goes to the department id 41 held in the category's FilialCategoria, and its
        // body starts with that id.
        assertTrue(chamada("PUT /api/v1/departments/41").getBody().readUtf8().startsWith("{\"id\":41,\"name\":\"Tintos\""));
        assertEquals(0, contar("SELECT COUNT(*) FROM fila_cadastro_ecommerce WHERE codigo = 700"));

        categoriaApiService.excluir(categoria(700, filial, 41L), fila(filial, Acao.EXCLUIR));
        // Only the method, path and token of the delete are checked, not its body.
        chamada("DELETE /api/v1/departments/41");
        // After the delete, the mapping from 700 to 41 for this store is gone.
        assertEquals(0, contar(codigo, loja));
    }

    @Test
    public void categoriaJaIntegradaNaoEhEnviadaDeNovo() {
        Filial filial = novaFilial();
        // A pending INCLUIR row for 701 lets the test see it cleared even though nothing is sent.
        jdbc.update("INSERT INTO fila_cadastro_ecommerce (tipo_integracao, codigo, acao) VALUES ('CATEGORIA', 701, 'INCLUIR')");

        categoriaApiService.incluir(categoria(701, filial, 42L), fila(filial, Acao.INCLUIR));

        // The category already has store code 42 for this branch, so incluir sends nothing,
        // removes the queue row and logs an ALERTA with both codes.
        assertEquals(0, loja.getRequestCount());
        assertEquals(0, contar("SELECT COUNT(*) FROM fila_cadastro_ecommerce WHERE codigo = 701"));
        assertEquals(1, contar("SELECT COUNT(*) FROM log WHERE tipo_log = 'ALERTA' AND codigo_winthor = 701 AND codigo_ciashop = 42"));
    }

    /**
     * Builds product 800 with a Safra definition and two variants, id 10 and then id 9. Each
     * variant's values come from its id: ERP code 8000+id, stock id*10, price id*10+0.5, and
     * definition text "20"+id.
     */
    private FilialMercadoria produtoComGrade(Filial filial) {
        AbstractMercadoria mercadoria = new AbstractMercadoria() { };
        mercadoria.setCodigo(800);
        mercadoria.setPesoBruto(1.5f);
        mercadoria.setComprimento(30f);
        mercadoria.setAltura(10f);
        mercadoria.setLargura(8f);
        Categoria tintos = categoria(702, filial, 43L);
        AbstractMercadoriaEcommerce ecommerce = new AbstractMercadoriaEcommerce() { };
        ecommerce.setId(800);
        ecommerce.setNome("Malbec");
        ecommerce.setMercadoria(mercadoria);
        ecommerce.setAtivo(true);
        ecommerce.setPossuiVariantes(true);
        ecommerce.setCategoriaPrincipal(tintos);
        ecommerce.getCategorias().add(tintos);
        Definicao safra = new Definicao();
        safra.setDescricao("Safra");
        ecommerce.setDefinicaoPrimaria(safra);
        FilialMercadoria filialMercadoria = new FilialMercadoria();
        filialMercadoria.setFilialEcommerce(filial.getFilialEcommerce());
        filialMercadoria.setMercadoria(mercadoria);
        filialMercadoria.setMercadoriaEcommerce(ecommerce);
        // Variant 10 is added first, yet the assertions below expect 8009 first in the request
        // body and marked as the main variant.
        for (long id : new long[] {10, 9}) {
            DefinicaoItem item = new DefinicaoItem();
            item.setId((int) id);
            // "20" + id gives "2010" for id 10 and "209" for id 9; "209" is asserted as the
            // definition1Value of variant 8009.
            item.setDescricao("20" + id);
            safra.getItens().add(item);
            Variante variante = new Variante();
            variante.setId(id);
            variante.setCodigoErp(8000 + id);
            // For id 10 this is 7890000080000+100 = 7890000080100; for id 9 it is
            // 7890000080000+90+4 = 7890000080094, which is the EAN asserted below.
            variante.setCodigoEan(7890000080000L + id * 10 + (id == 9 ? 4 : 0));
            variante.setMercadoria(mercadoria);
            variante.setDefinicaoItem1(item);
            variante.setEstoque(new Estoque());
            variante.getEstoque().setEstoqueDisponivelCalculado(id * 10);
            variante.setPreco(new Preco());
            // This gives 100.5 for id 10 and 90.5 for id 9.
            variante.getPreco().setPrecoVenda(id * 10 + 0.5f);
            filialMercadoria.getVariantes().add(variante);
        }
        return filialMercadoria;
    }

    @Test
    public void produtoComGradeIncluidoEBloqueado() throws Exception {
        Filial filial = novaFilial();
        FilialMercadoria produto = produtoComGrade(filial);
        responder("{\"id\": 51}");
        mercadoriaApiService.incluir(produto, TipoIntegracao.PRODUTO);

        String enviado = chamada("POST /api/v1/products").getBody().readUtf8();
        // The department ids come from the category's FilialCategoria for this branch (43), while
        // the ERP id 702 is sent separately as mainDepartmentErpId.
        assertTrue(enviado, enviado.contains("\"mainDepartmentId\":43,\"mainDepartmentErpId\":702,\"departmentsIds\":[43]"));
        // A quantity of 90 is variant 9's stock of 9*10.
        assertTrue(enviado, enviado.contains("\"variants\":[{\"erpId\":\"8009\",\"quantity\":90,"));
        assertTrue(enviado, enviado.contains("\"price\":90.5,\"mainVariant\":true,\"ean\":\"7890000080094\",\"definition1Value\":\"209\"}"));
        assertTrue(enviado, enviado.contains("{\"erpId\":\"8010\",\"quantity\":100,"));
        assertEquals(1, contar("SELECT COUNT(*) FROM integracao_ecommerce WHERE tipo_integracao = 'PRODUTO' AND codigo_erp = 800"
                + " AND id_filial_ecommerce = ? AND codigo_ecommerce = 51", filial.getFilialEcommerce().getId()));

        produto.setCodigoEcommerce(51);
        // excluir first reads the product with a GET and then writes it back with blocked set to
        // true, so two answers are queued: the current product and the PUT result.
        responder("{\"id\": 51, \"name\": \"Malbec\", \"blocked\": false}", "{\"id\": 51}");
        mercadoriaApiService.excluir(produto, TipoIntegracao.PRODUTO);
        chamada("GET /api/v1/products/51");
        assertTrue(chamada("PUT /api/v1/products/51").getBody().readUtf8().contains("\"blocked\":true"));
    }

    @Test
    public void produtoJaIntegradoNaoEhEnviadoDeNovo() {
        FilialMercadoria produto = produtoComGrade(novaFilial());
        // With store code 51 already set, incluir is expected to send nothing even though an
        // answer is queued.
        produto.setCodigoEcommerce(51);
        jdbc.update("INSERT INTO fila_cadastro_ecommerce (tipo_integracao, codigo, acao) VALUES ('PRODUTO', 800, 'INCLUIR')");
        responder("{\"id\": 52}");

        mercadoriaApiService.incluir(produto, TipoIntegracao.PRODUTO);

        assertEquals(0, loja.getRequestCount());
        // The pending INCLUIR row for 800 is still removed, although nothing was sent.
        assertEquals(0, contar("SELECT COUNT(*) FROM fila_cadastro_ecommerce WHERE codigo = 800"));
    }

    @Test
    public void produtoDeCadaLojaLevaODepartamentoPrincipalDaSuaLoja() throws Exception {
        Filial primeira = novaFilial();
        Filial segunda = novaFilial();
        FilialMercadoria produto = produtoComGrade(primeira);
        // Adds the second branch's mapping to department 44 to the same main category, so it now
        // holds one FilialCategoria per branch.
        produto.getMercadoriaEcommerce().getCategoriaPrincipal().getFilialCategorias()
                .addAll(categoria(702, segunda, 44L).getFilialCategorias());
        responder("{\"id\": 51}", "{\"id\": 61}");

        mercadoriaApiService.incluir(produto, TipoIntegracao.PRODUTO);
        // Switching the product's store makes the second incluir pick the department that is
        // mapped for that store.
        produto.setFilialEcommerce(segunda.getFilialEcommerce());
        mercadoriaApiService.incluir(produto, TipoIntegracao.PRODUTO);

        // Both branches use the same server and token, so the two POSTs share one queue and are
        // read in the order made: 43 for the first store, then 44.
        assertTrue(chamada("POST /api/v1/products").getBody().readUtf8().contains("\"mainDepartmentId\":43,\"mainDepartmentErpId\":702,"
                + "\"departmentsIds\":[43]"));
        assertTrue(chamada("POST /api/v1/products").getBody().readUtf8().contains("\"mainDepartmentId\":44,\"mainDepartmentErpId\":702,"
                + "\"departmentsIds\":[44]"));
    }

    /**
     * A product without variants that is already in the store as 52, carrying the given stock and
     * sale price.
     */
    private FilialMercadoria produtoSimples(Filial filial, long estoque, float preco) {
        FilialMercadoria produto = new FilialMercadoria();
        produto.setFilialEcommerce(filial.getFilialEcommerce());
        produto.setCodigoEcommerce(52);
        produto.setEstoque(new Estoque());
        produto.getEstoque().setEstoqueDisponivelCalculado(estoque);
        produto.setPreco(new Preco());
        produto.getPreco().setPrecoVenda(preco);
        return produto;
    }

    @Test
    public void estoqueEnviadoAVarianteDaLojaEFalhaDaLojaDaFalso() throws Exception {
        Filial filial = novaFilial();
        // The first answer lists the product's variants and maps ERP code 900 to variant 7; the
        // second answers the PUT on that variant.
        responder("[{\"id\": 7, \"erpId\": \"900\", \"quantity\": 1, \"price\": 10.0}]", "{\"id\": 7}");
        assertTrue(estoqueServiceApi.alterarEstoque(produtoSimples(filial, 42, 10f)));
        // The variant list is fetched first, at a path ending in a slash, and only then is the
        // variant updated.
        chamada("GET /api/v1/products/52/variants/");
        assertTrue(chamada("PUT /api/v1/products/52/variants/7").getBody().readUtf8().contains("\"quantity\":42"));

        // A 401 whose JSON message is "Unauthorized" makes alterarEstoque return false and log an
        // ERRO that starts with that message and ends with the URL that was tried.
        loja.enqueue(new MockResponse().setResponseCode(401).setBody("{\"message\": \"Unauthorized\", \"code\": 401}"));
        assertFalse(estoqueServiceApi.alterarEstoque(produtoSimples(filial, 43, 10f)));
        assertTrue(contar("SELECT COUNT(*) FROM log WHERE tipo_log = 'ERRO' AND tipo_integracao = 'ESTOQUE'"
                + " AND mensagem LIKE 'Unauthorized Erro causado ao tentar acessar : %/api/v1/products/52/variants/'") > 0);
    }

    @Test
    public void precoDaGradeEnviadoACadaVariante() throws Exception {
        FilialMercadoria produto = produtoComGrade(novaFilial());
        produto.setCodigoEcommerce(53);
        // Three store variants but only two PUT answers. Variant 71 is ERP 8010 (10*10+0.5 =
        // 100.5) and 72 is 8009 (90.5); 73 has an erpId that matches no variant.
        responder("[{\"id\": 71, \"erpId\": \"8010\"}, {\"id\": 72, \"erpId\": \"8009\"}, {\"id\": 73, \"erpId\": \"outro\"}]",
                "{\"id\": 71}", "{\"id\": 72}");
        precoServiceApi.alterarPrecoGrade(produto);

        chamada("GET /api/v1/products/53/variants/");
        assertTrue(chamada("PUT /api/v1/products/53/variants/71").getBody().readUtf8().contains("\"price\":100.5"));
        assertTrue(chamada("PUT /api/v1/products/53/variants/72").getBody().readUtf8().contains("\"price\":90.5"));
        // Three requests in total shows that variant 73 got no PUT.
        assertEquals(3, loja.getRequestCount());
    }

    @Test
    public void imagensDaVarianteTrocadasPelasDaPasta() throws Exception {
        // Files are written in the order b then a, plus a text file. ImagemUtil keeps only image
        // extensions and sorts by name, so a.jpg goes first with SortOrder 1, b.png second, and
        // leia.txt is never sent.
        Path pasta = Files.createTempDirectory("imagens");
        Files.write(pasta.resolve("b.png"), "verso".getBytes(StandardCharsets.UTF_8));
        Files.write(pasta.resolve("a.jpg"), "frente".getBytes(StandardCharsets.UTF_8));
        Files.write(pasta.resolve("leia.txt"), "texto".getBytes(StandardCharsets.UTF_8));
        // Four answers: the current image list, the delete of image 5 and the two POSTs.
        responder("[{\"id\": 5, \"name\": \"antiga.png\"}]", "{\"id\": 5}", "{\"id\": 6}", "{\"id\": 7}");

        // The paths checked below place these images under product 54, variant 3.
        imagemApiService.salvar(54, 3, pasta.toString(), novaFilial().getFilialEcommerce());

        chamada("GET /api/v1/products/54/variants/3/variantimages");
        // The image the store already had is deleted before the new ones are posted.
        chamada("DELETE /api/v1/products/54/variants/3/variantimages/5");
        String base64 = Base64.getEncoder().encodeToString("frente".getBytes(StandardCharsets.UTF_8));
        assertEquals("{\"SortOrder\":1,\"Image\":{\"name\":\"a.jpg\",\"base64\":\"" + base64 + "\"}}",
                chamada("POST /api/v1/products/54/variants/3/variantimages").getBody().readUtf8());
        assertTrue(chamada("POST /api/v1/products/54/variants/3/variantimages").getBody().readUtf8()
                .startsWith("{\"SortOrder\":2,\"Image\":{\"name\":\"b.png\""));
        // Four requests: the list, one delete and one POST for each of the two image files.
        assertEquals(4, loja.getRequestCount());
    }
}
