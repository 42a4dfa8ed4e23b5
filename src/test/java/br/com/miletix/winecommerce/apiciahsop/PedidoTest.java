/*
 * Imports and updates store orders through `PedidoApiService` against the mock store. Each test
 * checks how store JSON maps onto `PedidoTemporario`, which customer, delivery address and
 * pending-item rows are saved, and which requests reach the store. `pedido(...)` builds an order
 * body with a chosen id, status and carrier id. `filialIntegrada` seeds a new branch's integration
 * tables and registers request-line/body pairs through `rotas`, so its calls can run in any order.
 * `pedidoAlteradoNaLojaComAsRespostasMapeadas` instead relies on `responder` answers matching its
 * call order.
 */
package br.com.miletix.winecommerce.apiciahsop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.domain.fila.StatusPedido;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.DadosFiltragemPedido;
import br.com.miletix.winecommerce.domain.pedido.ItemPedido;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.Pedido;
import br.com.miletix.winecommerce.domain.pedido.PedidoApiService;
import br.com.miletix.winecommerce.domain.pedido.PedidoId;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporarioRaw;
import br.com.miletix.winecommerce.domain.pedido.StatusEcommerce;
import br.com.miletix.winecommerce.domain.produto.Produto;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class PedidoTest extends ContextoTeste {

    /**
     * The address fields are shared by `billing` and `shippingAddress`, so both addresses are
     * identical unless a test rewrites one of them.
     */
    private static final String ENDERECO = "\"street\": \"Rua das Videiras\", \"streetNumber\": \"100\", \"district\": \"Centro\","
            + " \"city\": \"Bento Gonçalves\", \"ibgeCode\": \"4302105\", \"state\": \"RS\", \"zipCode\": \"95700-000\","
            + " \"phoneAreaCode\": \"54\", \"phoneNumber\": \"34521234\"";

    @Autowired
    private PedidoApiService pedidoApiService;

    /**
     * The discounts and fees entries are: coupon −5.0, installment −2.5, interest +3.0 and `Bonus`
     * −1.0. The import expects a discount of 7.5 (5 + 2.5, without the bonus) and a surcharge of
     * 3. The shipping cost used is `adjustedCost` 18.0, not `cost` 20.0.
     */
    static String pedido(int id, String status, int transportadora) {
        return "{\"id\": " + id + ", \"createdAt\": \"2026-12-10T10:00:00-03:00\", \"status\": \"" + status + "\","
                + " \"sourceChannel\": \"Loja\", \"shippingMethod\": {\"id\": " + transportadora + ", \"name\": \"Sedex\","
                + " \"cost\": 20.0, \"adjustedCost\": 18.0}, \"billing\": {\"id\": 31, \"name\": \"Ana Souza\","
                + " \"customerType\": \"person\", \"documentId\": \"123.456.789-09\", \"gender\": \"female\", " + ENDERECO + "},"
                + " \"shippingAddress\": {" + ENDERECO + "}, \"discountsAndFees\": [{\"type\": \"couponDiscount\", \"value\": -5.0},"
                + " {\"type\": \"installmentDiscount\", \"value\": -2.5}, {\"type\": \"interestFee\", \"value\": 3.0},"
                + " {\"type\": \"Bonus\", \"value\": -1.0}]}";
    }

    /**
     * A branch whose carrier 1, charge "boleto", plan 1, seller and sales area are integrated, and
     * the store routes of an order: its payments, items and the variant of product 500.
     */
    private Filial filialIntegrada(int pedido, String cobranca, String plano, String erpIdVariante, String... outrasRotas) {
        Filial filial = novaFilial();
        int loja = filial.getFilialEcommerce().getId();
        // Carrier id 1 in the store maps to ERP carrier 10 for this branch; the full import
        // asserts that 10.
        jdbc.update("INSERT INTO transportadora_ecommerce VALUES (1, ?, 10)", filial.getCodigo());
        // Only the payment method `boleto` is mapped, to ERP charge `BK`; other methods such as
        // `pix` have no mapping.
        jdbc.update("INSERT INTO cobranca_integracao VALUES ('boleto', ?, 'BK')", loja);
        // Store plan id 1 maps to ERP plan 5. The plan is found by the name `3x sem juros` among
        // the installments the route returns.
        jdbc.update("INSERT INTO plano_pagamento_integracao VALUES (1, ?, 5)", loja);
        // `MERGE` lets one test call this method several times without duplicate-key failures on
        // these shared rows.
        jdbc.update("MERGE INTO vendedor VALUES (31, 'RCA'); MERGE INTO praca VALUES (4, 'Serra'); MERGE INTO produto VALUES (500, 'Malbec')");
        jdbc.update("INSERT INTO configuracao VALUES ('USUARIO_RCA', ?, '31'), ('CODIGO_PRACA', ?, '4'), ('TIPO_FRETE', ?, 'F')",
                loja, loja, loja);
        // Both spellings of the payment transactions path are served: one with only the method,
        // the other also with the plan name and installments. The variant's EAN has surrounding
        // spaces, yet the item's auxiliary code is expected as the bare number.
        String[] rotas = {"GET /api/v1/orders/" + pedido + "/paymenttransactions", "[{\"paymentMethod\": \"" + cobranca + "\"}]",
            "GET /api/v1/orders/" + pedido + "/paymentTransactions", "[{\"paymentMethod\": \"" + cobranca + "\", \"conditionName\": \""
                + plano + "\", \"installmentLabel\": \"3x de 60,00\", \"quantityOfInstallments\": 3}]",
            "GET /api/v1/installments", "[{\"id\": 1, \"name\": \"3x sem juros\"}, {\"id\": 2, \"name\": \"6x\"}]",
            "GET /api/v1/orders/" + pedido + "/orderitems", "[{\"productId\": 1, \"variantId\": 1, \"price\": 50.0,"
                + " \"adjustedPrice\": 40.0, \"quantity\": 2, \"createdAt\": \"2026-12-10T10:00:00-03:00\"}]",
            "GET /api/v1/products/1/variants/1", "{\"id\": 1, \"erpId\": \"" + erpIdVariante + "\", \"ean\": \" 7891234567895 \"}"};
        // The extra routes are appended after the defaults.
        // `brindeDePrecoZeroImportadoSemDesconto` gives a second `orderitems` route for the same
        // order and expects its zero price, so a later pair must take over an earlier one with the
        // same request line.
        String[] todas = new String[rotas.length + outrasRotas.length];
        System.arraycopy(rotas, 0, todas, 0, rotas.length);
        System.arraycopy(outrasRotas, 0, todas, rotas.length, outrasRotas.length);
        rotas(todas);
        return filial;
    }

    @Test
    public void pedidoImportadoComClienteItensCobrancaPlanoEDescontos() {
        // Price 50.0 and adjusted price 40.0 give a discount of (50 − 40) / 50 = 20%, and a unit
        // price of 40 at scale 4. The phone number is built from the area code and number as `(54)
        // 34521234`.
        Filial filial = filialIntegrada(1, "boleto", "3x sem juros", "500", "GET /api/v1/orders/1", pedido(1, "paymentApproved", 1));

        PedidoTemporario pedido = pedidoApiService.obter(1, filial);

        assertEquals(StatusPedido.PAGAMENTO_APROVADO, pedido.getStatusPedido());
        assertEquals(StatusEcommerce.PAGAMENTO_APROVADO, pedido.getPedidoEcommerce().getStatus());
        assertTrue(pedido.getPedidoEcommerce().getPedidoJson().startsWith("{\"id\":1,\"createdAt\":\"2026-12-10T10:00:00-03:00\""));
        assertEquals(0, new BigDecimal("7.5").compareTo(pedido.getDesconto()));
        assertEquals(0, new BigDecimal("3").compareTo(pedido.getAcrescimo()));
        assertEquals(new BigDecimal("18.0"), pedido.getValorFrete());
        assertEquals("F", pedido.getTipoFrete());
        assertEquals("BK", pedido.getCobranca().getCodigo());
        assertEquals(5, (int) pedido.getPlanoPagamento().getCodigo());
        assertEquals(31, (int) pedido.getVendedor().getCodigo());
        assertEquals(10, (int) pedido.getTransportadora().getCodigo());
        assertEquals(4, (int) pedido.getPraca().getCodigo());
        assertEquals("(54) 34521234", pedido.getCliente().getTelefone());
        assertEquals("Centro", pedido.getEnderecoEntrega().getBairro());
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM cliente WHERE codigo_filial = ? AND cnpj_cpf = '123.456.789-09'",
                Integer.class, filial.getCodigo()));
        ItemPedidoTemporario item = pedido.getItens().iterator().next();
        assertEquals(500, (int) item.getProduto().getCodigo());
        assertEquals(2, (int) item.getQuantidade());
        assertEquals(new BigDecimal("40.0000"), item.getPreco());
        assertEquals(new BigDecimal("20.0000"), item.getPercentualDesconto());
        assertEquals(7891234567895L, (long) item.getCodigoAuxiliar());
    }

    @Test
    public void pedidoDeClienteQueVoltaLevaSeuNovoEnderecoDeEntrega() {
        // The match starts at `shippingAddress`, so only the delivery address of order 2 changes;
        // the billing data, and with it the customer document, stays the same as order 1.
        String ruaNova = pedido(2, "paymentApproved", 1).replace("\"shippingAddress\": {\"street\": \"Rua das Videiras\","
                + " \"streetNumber\": \"100\", \"district\": \"Centro\"",
                "\"shippingAddress\": {\"street\": \"Rua Nova\", \"streetNumber\": \"55\", \"district\": \"São Pelegrino\"");
        Filial filial = filialIntegrada(1, "boleto", "3x sem juros", "500", "GET /api/v1/orders/1", pedido(1, "paymentApproved", 1),
                "GET /api/v1/orders/2", ruaNova, "GET /api/v1/orders/2/paymenttransactions", "[{\"paymentMethod\": \"boleto\"}]",
                "GET /api/v1/orders/2/paymentTransactions", "[{\"paymentMethod\": \"boleto\", \"conditionName\": \"3x sem juros\"}]",
                "GET /api/v1/orders/2/orderitems", "[{\"productId\": 1, \"variantId\": 1, \"price\": 50.0, \"adjustedPrice\": 50.0,"
                + " \"quantity\": 1, \"createdAt\": \"2026-12-11T10:00:00-03:00\"}]");
        assertEquals("Rua das Videiras", pedidoApiService.obter(1, filial).getEnderecoEntrega().getLogradouro());

        // Importing order 2 twice must neither add another address nor lose the new one; the
        // asserts below expect one customer and exactly two addresses, in insert order.
        for (int importacao = 0; importacao < 2; importacao++) {
            assertEquals("São Pelegrino", pedidoApiService.obter(2, filial).getEnderecoEntrega().getBairro());
        }

        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM cliente WHERE codigo_filial = ?", Integer.class,
                filial.getCodigo()));
        assertEquals("[Rua das Videiras, Rua Nova]", jdbc.queryForList("SELECT e.logradouro FROM endereco_entrega e"
                + " JOIN cliente c ON c.id = e.id_cliente WHERE c.codigo_filial = ? ORDER BY e.id", String.class,
                filial.getCodigo()).toString());
    }

    /**
     * Ordering by catalog code makes the `toString` comparisons in the test independent of insert
     * order.
     */
    private List<Map<String, Object>> pendencias(Filial filial) {
        return jdbc.queryForList("SELECT codigo_catalogo, codigo_erp, codigo_ped_web FROM pendencia_integracao"
                + " WHERE id_filial_ecommerce = ? ORDER BY codigo_catalogo", filial.getFilialEcommerce().getId());
    }

    @Test
    public void pendenciasDaImportacaoSalvas() {
        // Page 1 returns one order and page 2 an empty list, which ends the paging.
        String pagina = "GET /api/v1/orders/?limit=250&page=";
        // Plan `12x` is not among the store's installments, and ERP id `999` is not a seeded
        // product. The order is still returned, with a null plan and a null item product. The test
        // expects pending items 123 with ERP code 999 and 125 with web order 1.
        Filial filial = filialIntegrada(1, "boleto", "12x", "999", pagina + "1", "[" + pedido(1, "confirmed", 1) + "]",
                pagina + "2", "[]");

        List<PedidoTemporario> pedidos = pedidoApiService.listar(null, filial);

        assertEquals(1, pedidos.size());
        assertEquals(null, pedidos.get(0).getPlanoPagamento());
        assertEquals(null, pedidos.get(0).getItens().iterator().next().getProduto());
        assertEquals("[{CODIGO_CATALOGO=123, CODIGO_ERP=999, CODIGO_PED_WEB=null}, {CODIGO_CATALOGO=125, CODIGO_ERP=null,"
                + " CODIGO_PED_WEB=1}]", pendencias(filial).toString());

        // Carrier 99 has no mapping, so the order is left out of the result and catalog 127 is
        // recorded with ERP code 99.
        Filial semTransportadora = filialIntegrada(2, "boleto", "3x sem juros", "500", pagina + "1",
                "[" + pedido(2, "confirmed", 99) + "]", pagina + "2", "[]");
        assertTrue(pedidoApiService.listar(null, semTransportadora).isEmpty());
        assertEquals("[{CODIGO_CATALOGO=127, CODIGO_ERP=99, CODIGO_PED_WEB=null}]", pendencias(semTransportadora).toString());

        // The `pix` method has no charge mapping, so the order is left out and catalog 124 is
        // recorded with the order id 3 as ERP code.
        Filial semCobranca = filialIntegrada(3, "pix", "3x sem juros", "500", pagina + "1",
                "[" + pedido(3, "confirmed", 1) + "]", pagina + "2", "[]");
        assertTrue(pedidoApiService.listar(null, semCobranca).isEmpty());
        assertEquals("[{CODIGO_CATALOGO=124, CODIGO_ERP=3, CODIGO_PED_WEB=null}]", pendencias(semCobranca).toString());

        // The non-numeric ERP id `A-500` leaves the product null and records catalog 123 with ERP
        // code 0.
        Filial erpInvalido = filialIntegrada(4, "boleto", "3x sem juros", "A-500", pagina + "1",
                "[" + pedido(4, "confirmed", 1) + "]", pagina + "2", "[]");
        assertEquals(null, pedidoApiService.listar(null, erpInvalido).get(0).getItens().iterator().next().getProduto());
        assertEquals("[{CODIGO_CATALOGO=123, CODIGO_ERP=0, CODIGO_PED_WEB=null}]", pendencias(erpInvalido).toString());
    }

    @Test
    public void brindeDePrecoZeroImportadoSemDesconto() {
        Filial filial = filialIntegrada(5, "boleto", "3x sem juros", "500", "GET /api/v1/orders/5", pedido(5, "paymentApproved", 1),
                "GET /api/v1/orders/5/orderitems", "[{\"productId\": 1, \"variantId\": 1, \"price\": 0.0,"
                + " \"adjustedPrice\": 0.0, \"quantity\": 1, \"createdAt\": \"2026-12-10T10:00:00-03:00\"}]");

        // With price and adjusted price both 0, the discount percent is expected to be 0; the
        // (price − adjusted) / price formula would otherwise divide by zero.
        ItemPedidoTemporario brinde = pedidoApiService.obter(5, filial).getItens().iterator().next();

        assertEquals(500, (int) brinde.getProduto().getCodigo());
        assertEquals(0, BigDecimal.ZERO.compareTo(brinde.getPercentualDesconto()));
    }

    @Test
    public void importacaoPedeALojaOsStatusDeCadaLista() throws Exception {
        Filial filial = novaFilial();
        String ontem = LocalDate.now().minusDays(1).toString();
        // Each list asks the store for its own set of statuses; the three lists with a date filter
        // send yesterday's date as `minUpdatedAt`. Only the cancelled route returns orders, ids 8
        // and 9.
        rotas("GET /api/v1/orders/?limit=250&page=1&status=confirmed&status=paymentApproved&status=sentToAnalysis"
                + "&status=delivered&status=shipped&status=packaged", "[]",
            "GET /api/v1/orders/?minUpdatedAt=" + ontem + "&limit=250&page=1&status=paymentApproved", "[]",
            "GET /api/v1/orders?minUpdatedAt=" + ontem + "&status=confirmed&status=sentToAnalysis", "[]",
            "GET /api/v1/orders?minUpdatedAt=" + ontem + "&status=cancelled", "[{\"id\": 8}, {\"id\": 9}]");
        LocalDateTime desde = LocalDateTime.now().minusDays(1);

        assertTrue(pedidoApiService.liberados(null, filial).isEmpty());
        assertTrue(pedidoApiService.listarPedidoPagos(desde, filial).isEmpty());
        assertTrue(pedidoApiService.listarNaoPagos(desde, filial).isEmpty());
        List<PedidoTemporario> cancelados = pedidoApiService.listarCancelado(desde, filial);

        assertEquals(9L, (long) cancelados.get(1).getNumeroPedidoEcommerce());
        // Exactly four requests, one per list, show that an empty first page ends paging without a
        // request for page 2.
        assertEquals(4, loja.getRequestCount());
    }

    @Test
    public void pedidosConsultadosPorFiltro() {
        Filial filial = novaFilial();
        String ontem = LocalDate.now().minusDays(1).toString();
        // Status `PAGAMENTO_APROVADO` becomes the store status `paymentApproved`, and this query
        // asks only for the listed fields.
        rotas("GET /api/v1/orders?limit=250&fields=id,createdAt,status,marketplace&minUpdatedAt=" + ontem + "&status=paymentApproved",
                "[{\"id\": \"1\", \"createdAt\": \"2026-12-10T10:00:00-03:00\", \"status\": \"paymentApproved\"}]",
            "GET /api/v1/orders/7", "{\"id\": \"7\", \"createdAt\": \"2026-12-11T09:30:00-03:00\"}",
            "GET /api/v1/orders/count?status=cancelled", "3");
        DadosFiltragemPedido filtro = new DadosFiltragemPedido();
        filtro.setCodigoFilial(filial.getCodigo());
        filtro.setStatusPedido("PAGAMENTO_APROVADO");
        filtro.setDataInicial(LocalDate.now().minusDays(1));

        PedidoTemporarioRaw pago = pedidoApiService.listar(filtro).get(0);
        // With an e-commerce code set, the filter fetches that one order directly. Its body has no
        // status, so the raw row expects `STATUS_INDISPONIVEL`.
        filtro.setCodigoEcommerce(7L);
        PedidoTemporarioRaw semStatus = pedidoApiService.listar(filtro).get(0);

        assertEquals("PAGAMENTO_APROVADO", pago.getStatusPedido());
        // The `createdAt` offset of −03:00 is dropped, keeping the local time 10:00.
        assertEquals(LocalDateTime.of(2026, 12, 10, 10, 0), pago.getData());
        assertEquals(7L, (long) semStatus.getNumeroPedidoEcommerce());
        assertEquals("STATUS_INDISPONIVEL", semStatus.getStatusPedido());
        assertEquals(3, (int) pedidoApiService.quantidadePedidoCancelado(filial));
    }

    @Test
    public void pedidoAlteradoNaLojaComAsRespostasMapeadas() throws Exception {
        Filial filial = novaFilial();
        Pedido pedido = new Pedido();
        pedido.setId(new PedidoId());
        pedido.getId().setFilial(filial);
        pedido.setNumeroPedidoErp(9001L);
        pedido.setNumeroPedidoEcommerce(1L);
        ItemPedido item = new ItemPedido();
        item.setProduto(new Produto());
        item.getProduto().setCodigo(501);
        item.setQuantidade(2);
        item.setPreco(new BigDecimal("45.00"));
        item.setPrecoJustado(new BigDecimal("40.00"));
        pedido.getItemPedido().add(item);
        // Three answers in call order: item change, item removal, then the capture that fails with
        // a 400 error body.
        responder("{\"id\": 1}", "{\"id\": 1}", "{\"code\": 400, \"errors\": [{\"message\": \"Order not found\", \"code\": \"E1\","
                + " \"moreInfo\": \"capture\"}]}");

        assertEquals("{mensagem=Item do pedido 9001, alterado}", pedidoApiService.alterarItem(pedido).toString());
        assertEquals("{mensagem=Item d pedido 9001, removido}", pedidoApiService.removerItem(pedido).toString());
        Map<String, Object> finalizado = pedidoApiService.finalizarAlteracao(pedido, filial);

        // Product code 501 is sent as `variantErpId` `"501"`, with price 45.00 and adjusted price
        // 40.00 in both the added and removed lists.
        String item501 = "[{\"variantErpId\":\"501\",\"quantity\":2,\"price\":45.00,\"adjustedPrice\":40.00}]";
        assertTrue(pedido().getBody().readUtf8().contains("\"itemsAdded\":" + item501));
        assertTrue(pedido().getBody().readUtf8().contains("\"itemsRemoved\":" + item501));
        assertEquals("POST /api/v1/orders/1/PaymentStatuses/Capture HTTP/1.1", pedido().getRequestLine());
        assertEquals("Error ao alterar o pedido", finalizado.get("mensagem"));
        // The error code comes back as a `Long` and the error fields under Portuguese keys, with
        // the store message translated.
        assertEquals(400L, finalizado.get("codigo"));
        Map<?, ?> erro = (Map<?, ?>) ((List<?>) finalizado.get("erros")).get(0);
        assertEquals("Order não encontrado", erro.get("mensagem"));
        assertEquals("E1", erro.get("codigoErrorEcommerce"));
        assertEquals("capture", erro.get("maisInformacoes"));
    }
}
