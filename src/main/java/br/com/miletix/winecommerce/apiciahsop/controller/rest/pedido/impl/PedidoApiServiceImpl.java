/*
 * Reads and updates a branch's e-commerce orders through a REST client and turns the API objects
 * into the ERP's temporary order types. Each public method takes the branch's FilialEcommerce,
 * builds a RequestParam with an action (LISTAR, CONSULTAR, ALTERAR, EXCLUIR or SINCRONIZAR) and
 * gets a PedidoRestApi from ApiRest. It then hands the API results to the injected transformers.
 * Paged listing asks for pages of 250 until one comes back empty, converts each page on a
 * work-stealing pool, and collects conversion failures through the inherited pending-error
 * methods. Write calls turn the RespostaApi into a map that holds either a message or error
 * details.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.PedidoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.PedidoRestApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.TipoStatusApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.TransacaoPagamentoApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.exception.AbstractExceptionHandler;
import br.com.miletix.winecommerce.domain.exception.PendenciaException;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialRepository;
import br.com.miletix.winecommerce.domain.pedido.DadosFiltragemPedido;
import br.com.miletix.winecommerce.domain.pedido.Pedido;
import br.com.miletix.winecommerce.domain.pedido.PedidoApiService;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporarioRaw;
import br.com.miletix.winecommerce.domain.pedido.TransacaoPagamento;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
class PedidoApiServiceImpl extends AbstractExceptionHandler implements PedidoApiService {

    private static final Logger LOG = LoggerFactory.getLogger(PedidoApiServiceImpl.class);
    
    /**
     * Every date sent to the API goes through this formatter, so only the calendar day of a
     * LocalDateTime is used and its time of day is dropped.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    
    /**
     * Status filter used by liberados; it holds neither CANCELADO nor NENHUM.
     */
    private static List<TipoStatusApi> status = Arrays.asList(
        TipoStatusApi.CONFIRMADO, TipoStatusApi.PAGAMENTO_APROVADO, TipoStatusApi.EM_ANALISE,
            TipoStatusApi.ENTREGUE, TipoStatusApi.ENVIADO, TipoStatusApi.EMBALADO
    );
    
    @Autowired
    private ApiRest apiRest;
    @Autowired
    private FilialRepository filialRepository;
    @Autowired
    private PedidoApiTransform transform;
    @Autowired
    private PedidoRawApiTransform transformRaw;
    @Autowired
    private TransacaoPagamentoTransForm transacaoPagamentoTransForm;

    /**
     * Created here rather than injected; only transformeRetorno uses it, to translate error
     * messages from the e-commerce side.
     */
    private TradutorUtil tradutorUtil = new TradutorUtil();
    
    /**
     * No status is passed, so the overload at 300 adds NENHUM. Without a date this lists
     * everything; with a date NENHUM is filtered out, which leaves an empty status array.
     */
    public List<PedidoTemporario> listar(LocalDateTime dataUltimaAtualizacao, Filial filial) {
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        return listar(dataUltimaAtualizacao, api, filial);
    }

    public List<PedidoTemporario> liberados(LocalDateTime dataUltimaAtualizacao, Filial filial) {
        LOG.debug("Sincronizando os pedidos e-commerce liberado, data {}, filial {}", dataUltimaAtualizacao, filial);
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);   
        // status.toArray() gives Object[], so convert casts each element back to build the
        // TipoStatusApi varargs the paged listar expects.
        return listar(dataUltimaAtualizacao, api, filial, convert(status.toArray()));
    }

    public List<PedidoTemporario> listarNaoPagos(LocalDateTime dataUltimaAtualizacao, Filial filial) {         
        // Makes one unpaged request for both statuses. Parse exceptions are not caught on this
        // path, so the join in listarPedidos rethrows them wrapped in CompletionException.
        return listarPedidos(filial, dataUltimaAtualizacao, TipoStatusApi.CONFIRMADO.toString(), TipoStatusApi.EM_ANALISE.toString());
    }

    
    public List<PedidoTemporario> listarCancelado(LocalDateTime dataUltimaAtualizacao, Filial filial) {
        // Returns stub orders that hold only the e-commerce number and the branch; no full
        // conversion is done.
        return listarCancelados(filial, dataUltimaAtualizacao, TipoStatusApi.CANCELADO.toString());
    }

    public List<PedidoTemporario> listarPedidoPagos(LocalDateTime dataUltimaAtualizacao, Filial filial) {
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);   
        // Same paged listing as liberados, narrowed to the single PAGAMENTO_APROVADO status.
        return listar(dataUltimaAtualizacao, api, filial, TipoStatusApi.PAGAMENTO_APROVADO);
    }

    @Override
    public List<TransacaoPagamento> obterTransacao(int id, Filial filial) {
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.SINCRONIZAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        List<TransacaoPagamentoApi> transacaoPagamentoApis = api.obterTransacao(id);
        return transacaoPagamentoApis.stream().map(transacaoPagamentoTransForm::parse)
                .collect(Collectors.toList());
    }
    
    /**
     * A positive e-commerce code short-circuits to a single raw fetch wrapped in a one-element
     * list. Otherwise date and status are each optional and sent as null when absent.
     * optFilial.get() throws NoSuchElementException if the branch code is not found.
     */
    public List<PedidoTemporarioRaw> listar(DadosFiltragemPedido dadosFiltragem) {
        
        Optional<Filial> optFilial = filialRepository.obter(dadosFiltragem.getCodigoFilial());
        
        if (Objects.nonNull(dadosFiltragem.getCodigoEcommerce())
                && dadosFiltragem.getCodigoEcommerce() > 0) {
            return Arrays.asList(obterRaw(dadosFiltragem.getCodigoEcommerce(), optFilial.get()));
        }

        FilialEcommerce filialEcommerce = optFilial.get().getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.CONSULTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        
        // valueOf throws IllegalArgumentException when the status name does not match a
        // TipoStatusApi constant.
        final String status =  Objects.isNull(dadosFiltragem.getStatusPedido()) ? null
                    : TipoStatusApi.valueOf(dadosFiltragem.getStatusPedido()).toString();
        
        final String format =  Objects.isNull(dadosFiltragem.getDataInicial()) ? null
                    : dadosFiltragem.getDataInicial().format(formatter);
        
        return api.consultarRaw(format, status).stream().map(pedidoApi -> transformRaw.parse(pedidoApi, optFilial.get()))
                .collect(Collectors.toList());
    }
    
    /**
     * Fetches one order by its e-commerce number and parses it with the regular transformer, not
     * the raw one.
     */
    public PedidoTemporario obter(long numeroPedidoEcommerce, Filial filial) {
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.CONSULTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        return transform.parse(api.obter(numeroPedidoEcommerce), filial);
    }

    /**
     * The branch comes from the order's own id. The change body built by transform.update is sent
     * keyed by the e-commerce number. numeroPedidoErp must not be null, since transformeRetorno
     * takes a primitive long.
     */
    public Map<String, Object> alterarItem(Pedido pedido) {
        FilialEcommerce filialEcommerce = pedido.getId().getFilial().getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.ALTERAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        
        Long numeroPedidoErp = pedido.getNumeroPedidoErp();        
        RespostaApi resposta =  api.alterar(pedido.getNumeroPedidoEcommerce(), transform.update(pedido));

        final String mensagem =
                String.format("Item do pedido %s, %s", pedido.getNumeroPedidoErp(), "alterado");
        
        return transformeRetorno(resposta, numeroPedidoErp, mensagem);
    }

    public Map<String, Object> removerItem(Pedido pedido) {
        FilialEcommerce filialEcommerce = pedido.getId().getFilial().getFilialEcommerce();
        // The request is built with the EXCLUIR action, yet the call is still api.alterar; only
        // the body differs, coming from transform.remove.
        RequestParam of = RequestParamBuilder.of(Acao.EXCLUIR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        Long numeroPedidoErp = pedido.getNumeroPedidoErp();
        RespostaApi resposta = api.alterar(pedido.getNumeroPedidoEcommerce(), transform.remove(pedido));

        final String mensagem = String.format("Item d pedido %s, %s", pedido.getNumeroPedidoErp(), "removido");
                
        return transformeRetorno(resposta, numeroPedidoErp, mensagem);
    }

    /**
     * The branch is taken from the parameter rather than from the order. The e-commerce call is
     * capturar, and its answer is mapped the same way as for item changes.
     */
    public Map<String, Object> finalizarAlteracao(Pedido pedido, Filial filial) {
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.ALTERAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        RespostaApi resposta =  api.capturar(pedido.getNumeroPedidoEcommerce());
        
        final String mensagem = String.format("Pedido %s, %s", pedido.getNumeroPedidoErp(), "Finalizado");
                
        return transformeRetorno(resposta, pedido.getNumeroPedidoErp(), mensagem);
    }
    
    public Integer quantidadePedidoCancelado(Filial filial) {
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        // Returns the API's count of orders with status CANCELADO; no date filter is applied.
        return api.quantidade(TipoStatusApi.CANCELADO.toString());
    }

    public PedidoTemporarioRaw obterRaw(long numeroPedidoEcommerce, Filial filial) {
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.CONSULTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);
        return transformRaw.parse(api.obterRaw(numeroPedidoEcommerce), filial);
    }

    /**
     * Makes one unpaged request and loops over the results in order. data must not be null,
     * because it is formatted without a check.
     */
    private List<PedidoTemporario> listarCancelados(Filial filial, LocalDateTime data, String... status) {
   
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);    

        List<PedidoTemporario> pedidotemporarios = new ArrayList<>();

        List<PedidoApi> porStatus = api.porDataeStatus(data.format(formatter), status);

        for (int i = 0; i < porStatus.size(); i++) {
            PedidoTemporario pedidotemporario = new PedidoTemporario();
            // The API id is cast to long to fill the e-commerce order number.
            pedidotemporario.setNumeroPedidoEcommerce((long) porStatus.get(i).getId());
            
            pedidotemporario.setFilial(filial);
            
            pedidotemporarios.add(pedidotemporario);
        }

        return pedidotemporarios;
    }
    /**
     * Like listarCancelados, but each order is fully converted by a pool task. The list is
     * synchronized because worker threads add to it.
     */
    private List<PedidoTemporario> listarPedidos(Filial filial, LocalDateTime data, String... status) {

        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PEDIDO, filialEcommerce, PedidoRestApi.class);
        PedidoRestApi api = apiRest.restHandlerError(of);    
        List<PedidoTemporario> pedidotemporarios =  Collections.synchronizedList(new LinkedList<>());
        List<PedidoApi> porStatus = api.porDataeStatus(data.format(formatter), status);
        
        // An empty result skips the pool entirely; newWorkStealingPool rejects a parallelism of 0
        // with IllegalArgumentException.
        if(!porStatus.isEmpty()) {
            ExecutorService threadPool = Executors.newWorkStealingPool(porStatus.size());
            // The sequential stream maps and joins one element before mapping the next, so each
            // task finishes before the next is submitted and conversions run one at a time.
            porStatus.stream()
                .map(funcAsync(threadPool, filial, pedidotemporarios))
                .forEach(CompletableFuture::join);
            threadPool.shutdown();
        }
        
        return pedidotemporarios;
    }

    private Function<PedidoApi, CompletableFuture<Void>> funcAsync(ExecutorService threadPool, Filial filial,
            List<PedidoTemporario> pedidotemporarios) {
        // Only reorders the arguments and delegates to the overload below, which schedules of on
        // the given executor.
        return pedidoApi -> funcAsync(filial, pedidotemporarios, threadPool).apply(pedidoApi); 
    }

    private Function<PedidoApi, CompletableFuture<Void>> funcAsync(Filial filial,
            List<PedidoTemporario> pedidotemporarios, ExecutorService execut) {
        return pedidoApi ->  
                CompletableFuture.runAsync(() -> of(pedidoApi, filial, pedidotemporarios), execut);
    }

    /**
     * Null results from transform.parse are dropped here, so only converted orders reach the
     * shared list.
     */
    private void of(PedidoApi pedidoApi, Filial filial, List<PedidoTemporario> pedidotemporarios) {
        PedidoTemporario pedidoTemporario = transform.parse(pedidoApi, filial);
        if (Objects.nonNull(pedidoTemporario)) {
            pedidotemporarios.add(pedidoTemporario);
        }
    }
    
    /**
     * Pages start at 1 and the loop leaves only through the break on an empty page. Pending errors
     * are cleared before a page's tasks and registered after all of them have joined, so
     * addException calls from workers fall between the two.
     */
    private List<PedidoTemporario> listar(LocalDateTime data, PedidoRestApi api, Filial filial, TipoStatusApi... status) {
        List<PedidoTemporario> pedidos = Collections.synchronizedList(new LinkedList<>());
        LOG.debug("PedidosTemporarios {}", api.toString());
        boolean next = true;
        int page = 1;
        while (next) {
            List<PedidoApi> pedidoApis = getRestList(data, page, api, status);
        
            if (pedidoApis.isEmpty()) {
                LOG.debug("Não há pedidos liberados para importação.");
                break;
            }
            
            limparPendencias();
            LOG.debug("Iniciando sincronização de {} pedidos e-commerce.", pedidoApis.size());
            ExecutorService threadPool = Executors.newWorkStealingPool(pedidoApis.size());
            // As in listarPedidos, each future is joined before the next element is mapped, so
            // orders are converted one after another in page order.
            pedidoApis.stream().map(async(threadPool, pedidos, filial)).forEach(CompletableFuture::join);
            threadPool.shutdown();
            // This must run after the joins above, or errors from tasks still running would miss
            // this page's registration.
            registrarPendencias();
            page++;
        }
        LOG.debug("Pedidos temporarios {}", pedidos);
        return pedidos;
    }
    
    private Function<PedidoApi, CompletableFuture<Void>> async(ExecutorService pool, List<PedidoTemporario> ped, Filial filial) {
        return pedidoApi -> CompletableFuture.runAsync(() -> transform(ped, filial, pedidoApi), pool); 
    }
    
    /**
     * Every exception from parse is handed to addException, so one bad order doesn't stop the
     * page. All four catch blocks act the same, and a null parse result is still added here.
     */
    private void transform(List<PedidoTemporario> pedidos, Filial filial, PedidoApi pedidoApi) {
        try {
            LOG.debug("Transformando pedido e-commerce {}, em pedido temporário.", pedidoApi);
            pedidos.add(transform.parse(pedidoApi, filial));
            LOG.debug("Transformação do pedido e-commerce para pedido temporario, concluído.");
        } catch (PendenciaException e) {
            addException(e);
        } catch (IllegalArgumentException e) {
            addException(e);
        } catch (RuntimeException e) {
            addException(e);
        } catch (Exception e) {
            addException(e);
        }

    }

    private List<PedidoTemporario> listar(LocalDateTime data, PedidoRestApi api, Filial filial) {

        // NENHUM stands for "no status filter" in listarSemData and listarComData.
        return listar(data, api, filial, TipoStatusApi.NENHUM);
    }
    
    /**
     * A null date switches to the date-less API calls; otherwise the date is formatted and sent.
     */
    private List<PedidoApi> getRestList(LocalDateTime data, int page, PedidoRestApi api, TipoStatusApi... apiStatus) {
        if (Objects.isNull(data)) {
            return listarSemData(page, api, apiStatus);
        }
        
        return listarComData(data, page, api, apiStatus);
    }

    private List<PedidoApi> listarComData(LocalDateTime data, int page, PedidoRestApi api,
            TipoStatusApi... apiStatus) {

        // Only an explicit null array reaches this branch; an empty varargs array is not null and
        // goes on to the filtering below.
        if (Objects.isNull(apiStatus)) {
            return api.listar(data.format(formatter), 250, page);
        }
        
        // NENHUM entries are removed before sending. For example, {NENHUM} becomes an empty list,
        // and {NENHUM, CANCELADO} becomes ["CANCELADO"].
        List<String> list = Arrays.asList(apiStatus).stream()
                .filter(tipo -> !tipo.equals(TipoStatusApi.NENHUM))
                .map(status -> status.toString())
                .collect(Collectors.toList());
        
        return api.listar(data.format(formatter), 250, page, list.toArray());
    }

    private List<PedidoApi> listarSemData(int page, PedidoRestApi api, TipoStatusApi... apiStatus) {
        // Any NENHUM in the array drops the whole filter. For example, {NENHUM, CANCELADO} gives
        // an unfiltered page here, unlike listarComData.
        if (Objects.isNull(apiStatus) || apiStatus.length == 0
                || validate(apiStatus)) {
            return api.listar(250, page);
        } else {
            // validate has already ruled out NENHUM at this point, so the filter keeps every
            // element and only the string conversion matters.
            return api.listar(250, page, Arrays.asList(apiStatus).stream()
                    .filter(tipo -> !tipo.equals(TipoStatusApi.NENHUM))
                    .map(status -> status.toString()).collect(Collectors.toList()).toArray());
        }
    }

    /**
     * Returns true as soon as any element equals NENHUM; it throws NullPointerException if an
     * element is null.
     */
    private boolean validate(TipoStatusApi[] apiStatus) {
        for(int i = 0; i < apiStatus.length; i++) {
            if(apiStatus[i].equals(TipoStatusApi.NENHUM)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Each element must be a TipoStatusApi, or the cast throws ClassCastException.
     */
    private TipoStatusApi[] convert(Object[] array) {
        TipoStatusApi[] tipos = new TipoStatusApi[array.length]; 
        for (int i = 0; i < array.length; i++) {
            tipos[i] = (TipoStatusApi) array[i];
        }
        return tipos;
    }

    /**
     * A null response, or a non-400 response with no id, yields an empty map. A 400 yields a fixed
     * error message, the code and one detail map per API error, so two errors give an "erros" list
     * of two maps. Any other response with an id yields the caller's message.
     */
    private Map<String, Object> transformeRetorno(RespostaApi resposta, long numeroPedido, String mensagem) {
        final Map<String, Object> map = new HashMap<>();
        final List<Map<String, Object>> detalhes = new LinkedList<>();
        if(Objects.nonNull(resposta)) {
            if (resposta.getCodigoResposta() == 400L) {
                resposta.getErros().forEach(error -> {
                    final Map<String, Object> detalhe = new HashMap<>();
                    // The error text is translated before it is stored, while the e-commerce error
                    // code and extra information are kept as received.
                    detalhe.put("mensagem", tradutorUtil.traduzir(error.getMensagem()));
                    detalhe.put("codigoErrorEcommerce", error.getCodigoError());
                    detalhe.put("maisInformacoes", error.getMaisInformacoes());
                    detalhes.add(detalhe);
                });
                map.put("mensagem", "Error ao alterar o pedido");
                map.put("codigo", resposta.getCodigoResposta());
                map.put("erros", detalhes);
            } else if(Objects.nonNull(resposta.getId())) {
                map.put("mensagem", mensagem);
            }
        }
                
        return map;
    }

}
