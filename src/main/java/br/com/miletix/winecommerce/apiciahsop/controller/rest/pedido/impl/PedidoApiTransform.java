/*
 * Builds a temporary ERP order from an e-commerce order payload, and turns stored orders back into
 * item-change payloads. parse fills the header fields and the e-commerce record, then
 * carragarDados enriches the same PedidoTemporario in a fixed order: billing, payment plan,
 * seller, carrier, customer, route, discounts and fees, items, then per-branch settings. An
 * unmapped carrier produces a pendency through the shared exception builder, and every runtime
 * failure in parse is logged and rethrown unchanged. update and remove go the other way, mapping
 * each order item to an ItemChangeApi in the added or removed list.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.impl.ClienteApiTransform;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.DescontoTaxaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.ItemChangeApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.PedidoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.TipoDescontoTaxaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.TipoStatusApi;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.ClienteService;
import br.com.miletix.winecommerce.domain.cobranca.Cobranca;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaApiService;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracao;
import br.com.miletix.winecommerce.domain.configuracao.Configuracao;
import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracao;
import br.com.miletix.winecommerce.domain.configuracao.TipoConfiguracao;
import br.com.miletix.winecommerce.domain.exception.PendenciaException;
import br.com.miletix.winecommerce.domain.exception.PendenciaExceptionBuilder;
import br.com.miletix.winecommerce.domain.fila.StatusPedido;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.parametro.ParametroFilialService;
import br.com.miletix.winecommerce.domain.pedido.ItemPedido;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoApiService;
import br.com.miletix.winecommerce.domain.pedido.Pedido;
import br.com.miletix.winecommerce.domain.pedido.PedidoApiService;
import br.com.miletix.winecommerce.domain.pedido.PedidoEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.StatusEcommerce;
import br.com.miletix.winecommerce.domain.pedido.TransacaoPagamento;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoApiService;
import br.com.miletix.winecommerce.domain.praca.PracaRepository;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerce;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerceRepository;
import br.com.miletix.winecommerce.domain.vendedor.VendedorRepository;
import br.com.miletix.winecommerce.utils.WinThorUtil;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@NoArgsConstructor(access = AccessLevel.PACKAGE)
public class PedidoApiTransform {

    private static final Logger LOG = LoggerFactory.getLogger(PedidoApiTransform.class);
    /**
     * The prefix is followed by the e-commerce order id to form the order note, e.g. id 1234 gives
     * "PEDIDO E-COMMERCE 1234".
     */
    private static final String PREFIXO_OBSERVACAO_PEDIDO = "PEDIDO E-COMMERCE ";
    /**
     * Origin value that marks a store order; any other origin is taken from the marketplace data.
     */
    private static final String PEDIDO_LOJA = "Loja";
    /**
     * Opening and closing text of the missing-carrier pendency message; the delivery method id and
     * name go between them.
     */
    private static final String MSG_CODIGO_TRANSPORTADORA = " Verifique se a transportadora id e-commerce : ";
    private static final String VERIFIQUE_TRANSPORTADORA = " foi integrada";

    @Autowired
    private ClienteService clienteService;

    @Autowired
    private ItemPedidoApiService itemPedidoApiService;

    @Autowired
    private CobrancaApiService cobrancaApiService;

    @Autowired
    private PlanoPagamentoApiService pagamentoApiService;

    @Autowired
    private ParametroFilialService parametroFilialService;

    @Autowired
    private VendedorRepository vendedorRepository;

    @Autowired
    private PedidoApiService pedidoApiService;

    @Autowired
    private TransportadoraEcommerceRepository transportadoraRepository;

    @Autowired
    private PracaRepository pracaRepository;

    @Autowired
    private Gson gson;

    @Autowired
    private ClienteApiTransform clienteTransform;

    @Autowired
    private ConfiguracaoRepository configuracaoRepository;

    /**
     * A single builder is taken at construction and reused by every call to exception, so each
     * pendency overwrites the fields set by the previous one.
     */
    private PendenciaExceptionBuilder exceptionBuilder = PendenciaExceptionBuilder.get();


    public PedidoTemporario parse(PedidoApi obj, Filial filial) {
        try {
            PedidoTemporario pedido = new PedidoTemporario();
            pedido.setFilial(filial);
            // A non-numeric id throws NumberFormatException here, which the matching catch below
            // logs and rethrows.
            pedido.setNumeroPedidoEcommerce(Long.valueOf(obj.getId()));
            pedido.setData(obj.getDataCriacao().toLocalDateTime());
            // Freight uses the adjusted delivery cost, while validarValorItem later checks items
            // against the unadjusted cost.
            pedido.setValorFrete(obj.getMetodoEntrega().getCustoAjustado());
            pedido.setPedidoEcommerce(getPedidoEcommerce(obj,filial));
            // CANCELADO is mapped by hand to CANCELAMENTO; every other status is looked up by its
            // string form through StatusPedido.of.
            pedido.setStatusPedido(obj.getStatus().equals(TipoStatusApi.CANCELADO)?StatusPedido.CANCELAMENTO:StatusPedido.of(obj.getStatus().toString()));
            pedido.setObservacao(PREFIXO_OBSERVACAO_PEDIDO+ obj.getId());
            // This value is provisional: obterCamposParametrizados replaces it with the branch's
            // TIPO_FRETE setting, or with "0" when none exists.
            pedido.setTipoFrete("C");

            // Runs after the header fields are set, because later steps read the order number and
            // branch from this same object.
            carragarDados(pedido, obj, filial);
            return pedido;
        } catch (PendenciaException e) {
            LOG.error("Error: {}", e.getMessage());
            throw e;
        } catch (NumberFormatException e) {
            LOG.error("Error: {}",e.getMessage());
            throw e;
        } catch (IllegalArgumentException e) {
            LOG.error("Error: {}",e.getMessage());
            throw e;
        } catch (RuntimeException e) {
            LOG.error("Error: {}",e.getMessage());
            throw e;
       }
    }

    /**
     * Order matters: items are loaded before validarValorItem reads them, and the carrier check
     * runs before customer synchronization, so a pendency raised there leaves the customer
     * unsynchronized.
     */
    private void carragarDados(PedidoTemporario pedido, PedidoApi obj, Filial filial) {
        obterCobrancaEcommerce(pedido, obj, filial);
        obterPlanoPagamento(pedido,obj, filial);
        obterUsuarioRcaWinThor(pedido, filial);
        obterTransportadora(pedido, obj, filial);
        obterClienteDefault(pedido, filial,obj);
        obterPraca(pedido,filial);
        obterDescontosTaxas(pedido,obj);
        obterItens(pedido, filial);
        obterCamposParametrizados(pedido, filial, obj);
        validarValorItem(pedido,obj);
        LOG.debug("PEDIDO CARREGADO COM SUCESSO!{}",pedido);
    }

    /**
     * When INFORMACAO_PEDIDO_NOTA reads as true (default "N"), the note is set to the prefix plus
     * the order id. TIPO_FRETE then overwrites the freight type, defaulting to "0".
     */
    private void obterCamposParametrizados(PedidoTemporario pedido, Filial filial, PedidoApi obj) {
        if (WinThorUtil.toBoolena(obterParametro(TipoConfiguracao.INFORMACAO_PEDIDO_NOTA, filial.getFilialEcommerce(), "N"))){
            pedido.setObservacao(PREFIXO_OBSERVACAO_PEDIDO+obj.getId());
        }
        pedido.setTipoFrete(obterParametro(TipoConfiguracao.TIPO_FRETE, filial.getFilialEcommerce(), "0"));
    }

    /**
     * Finds the configuration of the given type, then the first branch entry whose configuration
     * branch equals the order's e-commerce branch, and returns its value. With no configuration or
     * no matching entry, the default is returned. The entries are a Set, so when several match,
     * the one returned depends on its iteration order.
     */
    private String obterParametro(TipoConfiguracao tipoParametro, FilialEcommerce filialEcommerce, String retornoDefault) {
        Optional<Configuracao> optConfiguracao= configuracaoRepository.obter(tipoParametro);
        if (optConfiguracao.isPresent()){
            Configuracao configuracao = optConfiguracao.get();
            Set<FilialConfiguracao> filialConfiguracoes = configuracao.getFilialConfiguracoes();
            Optional<FilialConfiguracao> optFilialConfig = filialConfiguracoes.stream().filter(filtro(filialEcommerce)).findFirst();
            if(optFilialConfig.isPresent()){
             return optFilialConfig.get().getValor();
            }
        }
        return retornoDefault;
    }

    /**
     * The match relies on FilialEcommerce.equals, so it depends on how that type defines equality.
     */
    private Predicate<FilialConfiguracao> filtro(FilialEcommerce filialEcommercePedido){
        return (filialConfig) -> {
            FilialEcommerce filialEcommerce = filialConfig.getConfiguracaoFilial().getFilialEcommerce();
            return filialEcommerce.equals(filialEcommercePedido);
        };
    }

    /**
     * Recebe um objeto {@link PedidoTemporario} e um {@link PedidoApi} e gera descontos e acrescimos.
     * @param obj - Objeto PedidoApi vindo do ecommerce.
     */
    private void obterDescontosTaxas(PedidoTemporario pedido, PedidoApi obj){
        LOG.debug("Calculando desconto e acrescimo.");
        // Two separate streams run over the same list; entries of any type named in neither
        // predicate fall into neither sum.
        Stream<DescontoTaxaApi> filtDesc = obj.getDescontosTaxas().stream().filter(isDesconto());
        Stream<DescontoTaxaApi> filtAsc = obj.getDescontosTaxas().stream().filter(isAcrescimo());
        // The sum is negated. For example, entries of -5.00 and -2.50 give a discount of 7.50.
        // The values are summed as exact decimals.
        pedido.setDesconto(filtDesc.map(DescontoTaxaApi::getValor).reduce(BigDecimal.ZERO, BigDecimal::add).negate());
        // Fees are summed as given, e.g. TAXA_JUROS 3.00 and TAXA_PACOTE 1.50 give 4.50; an empty
        // list gives zero for both totals.
        pedido.setAcrescimo(filtAsc.map(DescontoTaxaApi::getValor).reduce(BigDecimal.ZERO, BigDecimal::add));
        LOG.debug("Calculando de desconto e acrescimo finalizado.");

    }

    /**
     * Pecorre um objeto do tipo {@link DescontoTaxaApi} e verifica se é acrescimo ou nao.
     * @return predicado de acrescimo
     */
    private Predicate<DescontoTaxaApi> isAcrescimo() {
        return (desconto)-> {
            TipoDescontoTaxaApi tipo = desconto.getTipo();
            boolean isAcrescimojuros = tipo.equals(TipoDescontoTaxaApi.TAXA_JUROS);
            boolean isAcrescimoPacote = tipo.equals(TipoDescontoTaxaApi.TAXA_PACOTE);
            return isAcrescimojuros || isAcrescimoPacote;
        };
    }
    /**
     * Pecorre um objeto do tipo {@link DescontoTaxaApi} e verifica se é desconto ou nao.
     * @return predicado de desconto
     */
    private Predicate<DescontoTaxaApi> isDesconto() {
        return (desconto)-> {
            TipoDescontoTaxaApi tipo = desconto.getTipo();
            boolean isDescontoCompleto = tipo.equals(TipoDescontoTaxaApi.DESCONTO_COMPLETO);
            boolean isDescontoCupom = tipo.equals(TipoDescontoTaxaApi.DESCONTO_CUPOM);
            boolean isDescontoEntrega = tipo.equals(TipoDescontoTaxaApi.DESCONTO_ENTREGA);
            return isDescontoCompleto || isDescontoCupom || isDescontoEntrega;
        };
    }

    /**
     * Registra em log os itens cujo valor total somado ao custo de entrega seja menor ou igual a zero.
     */
    private void validarValorItem(PedidoTemporario pedido,PedidoApi obj) {
        // Only logs; no item is removed and the order is not rejected.
        if(!pedido.getItens().isEmpty()){
            pedido.getItens().forEach(item -> {
                // An item left without price or quantity (an invalid ERP code, or an EAN with no
                // package) is not checked here, so the order is still imported.
                if (Objects.isNull(item.getQuantidade()) || Objects.isNull(item.getPreco()))
                    return;
                // intValue drops any fraction, so a quantity of 2.9 counts as 2.
                BigDecimal quantidade = BigDecimal.valueOf(item.getQuantidade().intValue());
                BigDecimal preco = item.getPreco();
                // Each item adds the whole delivery cost. For example, quantity 2 at 0.00 with
                // cost 0.00 gives 0 and is logged, while quantity 1 at 0.00 with cost 10.00 gives
                // 10 and passes.
                BigDecimal resultado = quantidade.multiply(preco).add(obj.getMetodoEntrega().getCusto());
                // compareTo ignores scale, so 0.00 counts as zero, and the test holds for zero and
                // for negative totals.
                if (BigDecimal.ZERO.compareTo(resultado) >= 0) {
                    LOG.error("Valor total do item {}, está menor igual a zero.", item);
                }
            });
        }
    }
    /**
     * Recebe um objeto do tipo {@link PedidoTemporario} e objeto do tipo {@link PedidoApi} gera o Plano de
     * pagamento para o pedido .
     */
    private void obterPlanoPagamento(PedidoTemporario pedido, PedidoApi obj, Filial filial) {
        LOG.debug("Buscando plano de pagamento do pedido e-commerce");
        // Transactions come from the service by order id and branch; their names are changed in
        // place before they are handed to the plan lookup.
        List<TransacaoPagamento> pagamentos = pedidoApiService.obterTransacao(obj.getId(), filial);
        pagamentos.stream().forEach(pagamento -> {
            // The match ignores case, so "Pedido Importado" is also replaced by the default plan
            // and installment condition.
            if (pagamento.getPlanoPagamento().equalsIgnoreCase("pedido importado")){
                pagamento.setPlanoPagamento("Condição de Pagamento Padrão");
                pagamento.setCondicaoPagamento("Parcela padrão");
            }
        });
        LOG.debug("Planos de pagamento encontrado, {}", pagamentos);
        pagamentoApiService.obterPlanoPagamento(pedido,pagamentos,filial);
    }
    /**
     *Recebe um objeto do tipo {@link PedidoTemporario}, {@link Filial} e objeto do tipo {@link PedidoApi}
     * para sincronizar o cliente e define o endereço de entrega do pedido.
     */
    private void obterClienteDefault(PedidoTemporario pedido, Filial filial, PedidoApi obj) {
        LOG.debug("Integrando cliente e-commerce");
        ClienteEcommerce clienteEcommerce = clienteTransform.parseDefault(obj,filial);
        // The order stores the synchronized customer, not the parsed one, so the delivery address
        // comes from what sincronizarClientePedido returns.
        Cliente clienteSalvo = clienteService.sincronizarClientePedido(clienteEcommerce).getCliente();
        pedido.setCliente(clienteSalvo);
        // Only the first delivery address is used; with none, the order's delivery address stays
        // unset.
        pedido.getCliente().getEnderecoEntregaPedido().stream().findFirst().ifPresent(pedido::setEnderecoEntrega);
        LOG.debug("Cliente integrado {}", obj.getFaturamento().getNome());
    }



    private void obterItens(PedidoTemporario pedido, Filial filial) {
        LOG.debug("Buscando os itens do pedido e-commerce");
        // The order number is narrowed with intValue, so numbers beyond the int range wrap around
        // before the lookup.
        pedido.setItens(itemPedidoApiService.listar(pedido.getNumeroPedidoEcommerce().intValue(), filial));
        LOG.debug("Itens pedido e-commerce econtrado, {}", pedido.getItens());
    }

    private void obterCobrancaEcommerce(PedidoTemporario pedido, PedidoApi obj, Filial filial) {
        LOG.debug("Buscando cobrança do pedido e-commerce");
        LOG.debug("Com a Filial {}", filial);
        // The billing lookup key is the e-commerce order number narrowed to int; if nothing is
        // found, no billing is set here.
        int codigoCobranca = pedido.getNumeroPedidoEcommerce().intValue();
        Optional<CobrancaIntegracao> optCobranca = cobrancaApiService.obter(codigoCobranca, filial.getFilialEcommerce());
        optCobranca.ifPresent(cobranca -> {
        Cobranca cob = cobranca.getCobranca();
        pedido.setCobranca(cob);
        LOG.debug("Cobrança encontrada, {}",cob);
        });
    }

    private void obterUsuarioRcaWinThor(PedidoTemporario pedido, Filial filial) {
        LOG.debug("Buscando RCA e-commmerce padrão do winthor");
        // The seller is the branch's configured RCA user; when no seller has that code, the order
        // gets no seller.
        Integer usuarioRca = parametroFilialService.getUsuarioRca(filial);
        vendedorRepository.obter(usuarioRca).ifPresent(vendedor -> {
            pedido.setVendedor(vendedor);
            LOG.debug("RCA encontrado {}",vendedor);
        });
    }

    /**
     *Recebe um objeto do tipo {@link PedidoTemporario}, objeto do tipo {@link PedidoApi},{@link Filial}, verifica e
     * obtem se há uma transportadora para o pedido.
     */
    private void obterTransportadora(PedidoTemporario pedido, PedidoApi obj, Filial filial) {
        LOG.debug("Buscando transpotadora e-commerce.");
        int id = obj.getMetodoEntrega().getId();
        // Carriers are mapped by delivery method id within the branch.
        Optional<TransportadoraEcommerce> optTranportadora = transportadoraRepository.obterCodigoEcommerce(id,filial);
        // Checked before the assignment below; with no mapping, a CODIGO_127 pendency is built and
        // runThrow is called on it.
        validarTransportadora(optTranportadora, obj,pedido);
        optTranportadora.ifPresent(transportadora -> {
        pedido.setTransportadora(transportadora.getTransportadora());
        LOG.debug("Tranportadora encontrada {}", transportadora.getTransportadora());
        });
    }

    private PedidoEcommerce getPedidoEcommerce(PedidoApi pedido, Filial filial){
        PedidoEcommerce pedidoEcommerce = new PedidoEcommerce();
        pedidoEcommerce.setFilial(filial);
        pedidoEcommerce.setNumeroPedidoEcommerce(Long.valueOf(pedido.getId()));
        // The match on "Loja" is exact and case-sensitive. Any other origin reads the marketplace
        // data, e.g. store "A" and name "B" give origin "A - B", plus the marketplace order id.
        if (pedido.getOrigemPedido().equals(PEDIDO_LOJA)){
            pedidoEcommerce.setOrigemPedido(pedido.getOrigemPedido());
        }else{
            String nome = pedido.getMarketplaceApi().getNome();
            String loja = pedido.getMarketplaceApi().getLoja();
            pedidoEcommerce.setOrigemPedido(loja +" - "+ nome);
            pedidoEcommerce.setNumeroPedidoMarktplace(pedido.getMarketplaceApi().getPedidoId());
        }
        // The full incoming payload is kept as JSON with the record.
        pedidoEcommerce.setPedidoJson(gson.toJson(pedido));
        pedidoEcommerce.setUltimaAtualizacao(LocalDateTime.now());
        // Maps by enum name, so a status absent from StatusEcommerce throws
        // IllegalArgumentException, which parse logs and rethrows.
        pedidoEcommerce.setStatus(StatusEcommerce.valueOf(pedido.getStatus().name()));
        return pedidoEcommerce;
    }

    private void validarTransportadora(Optional<TransportadoraEcommerce> optTranportadora, PedidoApi pedidoApi, PedidoTemporario pedido) {
    if(!optTranportadora.isPresent()){
        // For delivery method 12 named "Expresso", the text reads " Verifique se a transportadora
        // id e-commerce : 12 - Expresso foi integrada".
        String descricao = MSG_CODIGO_TRANSPORTADORA +pedidoApi.getMetodoEntrega().getId()
                + " - " + pedidoApi.getMetodoEntrega().getNome()+ VERIFIQUE_TRANSPORTADORA;
            // The delivery method id is recorded as the pendency's ERP code, with the branch code
            // and the web order number when known.
            exception(descricao, Catalogo.CODIGO_127,Long.valueOf(pedidoApi.getMetodoEntrega().getId()), pedido, getCodFilialfromPedido(pedido)).runThrow();
        }
    }

    /**
     * Returns null when the order has no branch or the branch has no code; a non-numeric code
     * throws NumberFormatException.
     */
    private Integer getCodFilialfromPedido(PedidoTemporario pedido) {
        if(Objects.nonNull(pedido.getFilial())){
            String cod = pedido.getFilial().getCodigo();
            return cod== null ? null:Integer.valueOf(cod);
        }
        return null;
    }

    /**
     * Sets description, catalog entry, integration type PEDIDO, web order code, branch and ERP
     * code on the shared builder, and returns it so the caller can finish with runThrow.
     */
    private PendenciaExceptionBuilder exception(String descricao, Catalogo catalogoPendenciaEnum, Long parametro, PedidoTemporario pedido, Integer codFilial) {
        return exceptionBuilder.descricao(descricao)
                .catalogo(catalogoPendenciaEnum)
                .tipo(TipoIntegracao.PEDIDO)
                .codigoPedidoWeb(getCodPedidoWeb(pedido))
                .filialWinthor(codFilial)
                .codigoErp(parametro);
    }

    /**
     * Null until the order has an id; the pendency then carries no web order code.
     */
    private Long getCodPedidoWeb(PedidoTemporario pedido){
        if (Objects.nonNull(pedido.getId())){
            return pedido.getId().getNumeroPedidoEcommerce();
        }
        return null;
    }

    private void obterPraca(PedidoTemporario pedido, Filial filial) {
        LOG.debug("Buscando praça padrão e-commerce no winthor");
        // The code is logged even when no route has it; in that case the route stays unset.
        Integer codigoPraca =  parametroFilialService.getCodigoPraca(filial);
        pracaRepository.obter(codigoPraca).ifPresent(pedido::setPraca);
        LOG.debug("Praça encontrada {}", codigoPraca);
    }

    /**
     * Produces a payload that carries only added items, one per order item; remove builds the same
     * list as removed items.
     */
    public PedidoApi update(Pedido pedido) {
        PedidoApi api = new PedidoApi();
        api.setItensAdicionados(pedido.getItemPedido().stream().map(this::ofItem).collect(Collectors.toList()));
        return api;
    }

    public PedidoApi remove(Pedido pedido) {
        PedidoApi api = new PedidoApi();
        api.setItensRemovidos(pedido.getItemPedido().stream().map(this::ofItem).collect(Collectors.toList()));
        return api;
    }

    private ItemChangeApi ofItem(ItemPedido item) {
        ItemChangeApi itemChangeApi = new ItemChangeApi();
        itemChangeApi.setPreco(item.getPreco());
        itemChangeApi.setPrecoAjustado(item.getPrecoJustado());
        itemChangeApi.setQuantidade(item.getQuantidade());
        // The product code is sent as text in the variant ERP id.
        itemChangeApi.setVarianteErpId(String.valueOf(item.getProduto().getCodigo()));
        return itemChangeApi;
    }
}
