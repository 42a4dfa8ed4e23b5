/*
 * Finds the integrated charge that matches a web order's payment for a given e-commerce branch.
 * The public obter builds a LISTAR/COBRANCA request for the branch, asks ApiRest for a Retrofit
 * proxy, and calls the order's payment-transactions endpoint. Each returned transaction is mapped
 * to an Optional integrated charge through CobrancaApiTransform, using its payment method and the
 * branch id. Only the first transaction decides the outcome. When the list is empty or the first
 * has no match, a pendency with catalog code 124 is raised through PendenciaExceptionBuilder.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca.CobrancaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca.CobrancaRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaApiService;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracao;
import br.com.miletix.winecommerce.domain.exception.PendenciaExceptionBuilder;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
class CobrancaApiServiceImpl implements CobrancaApiService {

    private final static Logger LOG = LoggerFactory.getLogger(CobrancaApiServiceImpl.class);

    @Autowired
    private ApiRest apiRest;

    @Autowired
    private CobrancaApiTransform transform;

    /**
     * Obtained once in the constructor and reused for every pendency this bean raises.
     */
    private PendenciaExceptionBuilder exceptionBuilder;

    public CobrancaApiServiceImpl() {
        this.exceptionBuilder = PendenciaExceptionBuilder.get();
    }

    @Override
    public Optional<CobrancaIntegracao> obter(Integer numeroPedidoWeb, FilialEcommerce filial) {
        LOG.debug("Buscar a cobrancas ,{}", numeroPedidoWeb);
        LOG.debug("Filial e-commerce ,{}", filial);
        RequestParam of = RequestParamBuilder.of(
            Acao.LISTAR, TipoIntegracao.COBRANCA, filial, CobrancaRestApi.class
        );
        // The proxy comes from restHandlerError, so HTTP failures are handled by ApiRest rather
        // than in this class.
        CobrancaRestApi api = this.apiRest.restHandlerError(of);
        List<Optional<CobrancaIntegracao>> cobrancasIntegradas = this.obter(numeroPedidoWeb, api, filial);
        LOG.debug("Retorno a cobrancas ,{}", cobrancasIntegradas);
        // Returns the Optional for the first transaction. Any further transactions in the list are
        // ignored.
        return cobrancasIntegradas.stream().findFirst().get();
    }

    private List<Optional<CobrancaIntegracao>> obter(Integer numeroPed, CobrancaRestApi api, FilialEcommerce filial) {
        // numeroPed is unboxed to int for the path parameter, so a null order number fails here
        // with NullPointerException.
        List<CobrancaApi> cobrancaApi = api.obter(numeroPed);
        LOG.debug("Retorno a cobrancas ,{}", cobrancaApi);
        List<Optional<CobrancaIntegracao>> cobrancasIntegradas = cobrancaApi.stream()
            .map(cobranca -> this.getCobranca(cobranca, filial)).collect(Collectors.toList());
        // Registers a pendency when the first payment method has no integrated counterpart
        if (cobrancasIntegradas.isEmpty() || !cobrancasIntegradas.stream().findFirst().get().isPresent()) {
            // With an empty response there is no method to name, so the message carries an empty
            // method in its place.
            String metodoPagamento = cobrancaApi.isEmpty() ? "" : cobrancaApi.get(0).getMetodoPagamento();
            String descricao = " Verifique se a cobrança: " +
                metodoPagamento + " foi integrada";
            this.exception(descricao, Catalogo.CODIGO_124, numeroPed.longValue(), filial.getId());
        }
        return cobrancasIntegradas;
    }

    private Optional<CobrancaIntegracao> getCobranca(CobrancaApi cobrancaApi, FilialEcommerce filial) {
        // The match is looked up by payment method and branch id only.
        return transform.parse(cobrancaApi, filial.getId());
    }

    /**
     * The branch is passed as its id and rebuilt as a new FilialEcommerce, so the pendency carries
     * that branch. The chain ends in runThrow.
     */
    private void exception(String descricao, Catalogo catalogoPendenciaEnum, Long numeroPed, Integer codFilial) {
        exceptionBuilder
            .catalogo(catalogoPendenciaEnum)
            .tipo(TipoIntegracao.COBRANCA)
            .codigoErp(numeroPed)
            .descricao(descricao)
            .filialEcommerce(new FilialEcommerce(codFilial))
            .runThrow();
    }

}
