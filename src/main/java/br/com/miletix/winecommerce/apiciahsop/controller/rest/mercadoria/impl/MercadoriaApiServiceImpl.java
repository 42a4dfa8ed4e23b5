/*
 * Keeps a product's record in the remote e-commerce store in step with its local branch data.
 * incluir posts a new product and records the returned remote code. alterar updates the product
 * and its variants, stamps the last update time and clears the queue entry. excluir does not
 * delete; it sends the product back with the blocked flag set. Each successful path writes a
 * success log for the branch. A client is built per call through ApiRest and RequestParamBuilder,
 * and payloads come from MercadoriaApiTransform.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.MercadoriaRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.Repository;
import br.com.miletix.winecommerce.domain.RepositoryStrategy;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.fila.FilaCadastroEcommerceRepository;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialRest;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoria;
import br.com.miletix.winecommerce.domain.mercadoria.MercadoriaApiService;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApiService;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;

import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
final class MercadoriaApiServiceImpl implements MercadoriaApiService {

    private final ApiRest apiRest;
    private final RepositoryStrategy repositoryStrategy;
    private final MercadoriaApiTransform transform;
    private final FilaCadastroEcommerceRepository filaCadastroEcommerceRepository;
    private final LogRepository logRepository;
    private final VarianteApiService varianteApiService;

    @Autowired
    public MercadoriaApiServiceImpl(ApiRest apiRest, RepositoryStrategy repositoryStrategy, FilaCadastroEcommerceRepository filaCadastroEcommerceRepository,
                                    LogRepository logRepository, VarianteApiService varianteApiService) {
        this.repositoryStrategy = repositoryStrategy;
        this.apiRest = apiRest;
        this.filaCadastroEcommerceRepository = filaCadastroEcommerceRepository;
        this.logRepository =  logRepository;
        this.varianteApiService = varianteApiService;
        // The transform keeps state between its calls, so this service must not share one instance
        // across concurrent calls.
        this.transform =  new MercadoriaApiTransform();
    }

    @Override
    public void incluir(FilialMercadoria filialMercadoria, TipoIntegracao tipo){
        FilialEcommerce filial = filialMercadoria.getFilialEcommerce();
        Integer id = filialMercadoria.getMercadoriaEcommerce().getId();
        RequestParam of = RequestParamBuilder.of(Acao.INCLUIR, tipo,id, filial, MercadoriaRestApi.class);
        MercadoriaRestApi api = apiRest.restHandlerError(of);
        // When the product already has an e-commerce code, this drops its queued INCLUIR entry and
        // saves a log, and nothing is posted.
        validarMercadoriaIntegrada(api, filialMercadoria, tipo);
        if(Objects.nonNull(filialMercadoria.getCodigoEcommerce())) return;
        // The id in the store's response is the new remote code for the product.
        RespostaApi resp = api.incluir(transform.parse(filialMercadoria));
        // The code is stored and the success log written only when a repository is registered for
        // this integration type; otherwise the posted product stays unlinked locally.
        repositoryStrategy.get(tipo).ifPresent(registrar(filialMercadoria, tipo, resp.getId()));
    }

    @Override
    public void excluir(FilialMercadoria filialMercadoria, TipoIntegracao tipo){
        Integer id = filialMercadoria.getMercadoriaEcommerce().getId();
        Integer codigoEcommerce = filialMercadoria.getCodigoEcommerce();
        FilialEcommerce filial = filialMercadoria.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.EXCLUIR, tipo, id,filial, MercadoriaRestApi.class);
        MercadoriaRestApi api = apiRest.restHandlerError(of);
        api.alterar(codigoEcommerce, transform.parseUpdateBuilder(filialMercadoria, api).bloquear());
        Integer codigoErp  = filialMercadoria.getMercadoria().getCodigo();
        String descricao = filialMercadoria.getMercadoriaEcommerce().getDescricao();
        String msg ="Produto  " +codigoErp + " - " +descricao+ " bloqueado no e-commerce, código e-commerce " + codigoEcommerce+ ".";
        // A missing branch is allowed here and produces a log without a branch id.
        Integer codFilial = Objects.nonNull(filial) ? filial.getId() : null;
        registrarLog(msg, Acao.EXCLUIR, codFilial);
    }

    /**
     * Runs in this order: main record update, variant update, last-update stamp plus queue
     * cleanup, then logging. If an earlier step throws, the queue entry is not cleared.
     */
    @Override
    public void alterar(FilialMercadoria filialMercadoria, TipoIntegracao tipo){
        Integer id = filialMercadoria.getMercadoriaEcommerce().getId();
        Integer codigoEcommerce = filialMercadoria.getCodigoEcommerce();
        FilialRest filialEcommerce = filialMercadoria.getFilialEcommerce();
        RequestParam of = RequestParamBuilder.of(Acao.ALTERAR, tipo,id, filialEcommerce, MercadoriaRestApi.class);
        MercadoriaRestApi api = apiRest.restHandlerError(of);
        api.alterar(codigoEcommerce, transform.parseUpdate(filialMercadoria, api));
        alterarGrade(filialMercadoria, tipo);
        registraUltimaAtualizacao(tipo, id, filialMercadoria.getFilialEcommerce(),  Acao.ALTERAR);
        Integer codigoErp  = filialMercadoria.getMercadoria().getCodigo();
        String descricao = filialMercadoria.getMercadoriaEcommerce().getDescricao();
        String msg ="Produto  " +codigoErp + " - " +descricao+ " alterado no e-commerce, código e-commerce " + codigoEcommerce+ ".";
        Integer codFilial = Objects.nonNull(filialMercadoria.getFilialEcommerce()) ? filialMercadoria.getFilialEcommerce().getId() : null;
        registrarLog(msg, Acao.ALTERAR, codFilial);

    }

    /**
     * With variants, the service's grade update is used. Without them, the single remote variant
     * gets the product's physical dimensions copied in.
     */
    private void alterarGrade(FilialMercadoria filialMercadoria, TipoIntegracao tipo) {
        if(filialMercadoria.getMercadoriaEcommerce().isPossuiVariantes() ){
            varianteApiService.alterarVariantesApiGrade(filialMercadoria, tipo);
        } else {
            varianteApiService.alterarVarianteApi(filialMercadoria, tipo, alterarVariante());
        }
    }

    /**
     * Maps gross weight to peso, length to tamanho, and height and width directly.
     */
    private BiConsumer<VarianteApi,FilialMercadoria> alterarVariante() {
        return (varianteApi, filialMercadoria) ->{
            AbstractMercadoria mercadoria = filialMercadoria.getMercadoria();
            varianteApi.setPeso(mercadoria.getPesoBruto());
            varianteApi.setTamanho(mercadoria.getComprimento());
            varianteApi.setAltura(mercadoria.getAltura());
            varianteApi.setLargura(mercadoria.getLargura());
        };
    }


    /**
     * Curried so the call can be passed straight to Optional.ifPresent on the repository lookup.
     */
    private Consumer<Repository> registrar(FilialMercadoria mercadoria, TipoIntegracao tipo, Integer codigoecommerce) {
        return repository -> registrarCodigo(mercadoria, codigoecommerce, repository, tipo);
    }

    /**
     * Links the local e-commerce id to the remote code for the branch, then logs the integration
     * as an INCLUIR success.
     */
    private void registrarCodigo(FilialMercadoria mercadoria, Integer codigo,  Repository repository, TipoIntegracao t) {
        FilialEcommerce filialEcommerce = mercadoria.getFilialEcommerce();
        Integer id = mercadoria.getMercadoriaEcommerce().getId();
        repository.registrarIntegracao(id, codigo,filialEcommerce);
        Integer codigoErp  = mercadoria.getMercadoria().getCodigo();
        String descricao = mercadoria.getMercadoriaEcommerce().getDescricao();
        String msg ="Produto  " +codigoErp + " - " +descricao+ " está integrado, código e-commerce " + codigo+ ".";
        // Unlike excluir and alterar, this reads the branch id with no null check.
        registrarLog(msg, Acao.INCLUIR, filialEcommerce.getId());
    }

    /**
     * The timestamp update depends on a repository existing for the type, but the queue entry for
     * this id and action is cleared regardless.
     */
    private void registraUltimaAtualizacao(TipoIntegracao t, Integer codigo, FilialEcommerce filial, Acao acao) {
        repositoryStrategy.get(t).ifPresent(repository -> repository.atualizarUltimaAtualizacao(codigo,filial));
        filaCadastroEcommerceRepository.limparFila(t, codigo, acao);
    }

    private void validarMercadoriaIntegrada(MercadoriaRestApi api, FilialMercadoria mercadoria, TipoIntegracao tipo) {
        if(Objects.nonNull(mercadoria.getCodigoEcommerce())){
            // Removes the queued INCLUIR entry keyed by the ERP product code, so the same
            // inclusion is not retried.
            filaCadastroEcommerceRepository.excluirRegistroIvalido(mercadoria.getMercadoria().getCodigo(),tipo, Acao.INCLUIR);
            logRepository.salvar(getLog(mercadoria, tipo));
        }
    }

    private Log getLog(FilialMercadoria mercadoria, TipoIntegracao t) {
        // The ERP code is widened to long because the log stores it that way.
        Long codigo = (long) mercadoria.getMercadoria().getCodigo();
        Log log = new Log();
        log.setAcao(Acao.INCLUIR);
        log.setTipoIntegracao(t);
        log.setCodigoCiashop(mercadoria.getCodigoEcommerce());
        log.setCodigoWinthor(codigo);
        log.setDetalhe("Produto " + codigo + " já está integrado na loja " + mercadoria.getFilialEcommerce().getLinkLoja());
        return log;
    }

    /**
     * Every entry is written as a PRODUTO success, whatever integration type the caller used.
     */
    private void registrarLog(String msg, Acao acao, Integer codFilial) {
        logRepository.salvarLog(TipoIntegracao.PRODUTO, msg, acao, TipoLog.SUCESSO, codFilial);
    }

}
