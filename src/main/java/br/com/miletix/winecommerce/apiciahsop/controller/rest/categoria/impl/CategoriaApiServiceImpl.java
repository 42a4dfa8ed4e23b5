/*
 * Sends one category's create, update or delete for a single store (filial) to the e-commerce
 * service, then records the result locally. Each public method reads the store, integration type
 * and action from a queue entry (Fila). It gets a REST proxy through ApiRest, converts the
 * category with CategoriaTransform and calls the endpoint. After the call it updates the
 * ERP-to-e-commerce mapping through the repository that RepositoryStrategy gives for the type, and
 * writes a log. incluir posts only when the category has no e-commerce code for the store, while
 * alterar and excluir act only when it has one.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria.impl;

import static br.com.miletix.winecommerce.domain.Acao.ALTERAR;
import static br.com.miletix.winecommerce.domain.Acao.EXCLUIR;
import static br.com.miletix.winecommerce.domain.Acao.INCLUIR;
import static br.com.miletix.winecommerce.domain.log.TipoLog.ALERTA;
import static br.com.miletix.winecommerce.domain.log.TipoLog.SUCESSO;
import static java.util.Objects.nonNull;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.RespostaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria.CategoriaRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.RepositoryStrategy;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.categoria.Categoria;
import br.com.miletix.winecommerce.domain.categoria.CategoriaApiService;
import br.com.miletix.winecommerce.domain.categoria.FilialCategoria;
import br.com.miletix.winecommerce.domain.fila.Fila;
import br.com.miletix.winecommerce.domain.fila.FilaCadastroEcommerceRepository;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;

import java.time.LocalDateTime;
import java.util.function.Predicate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
final class CategoriaApiServiceImpl implements CategoriaApiService {

    private final ApiRest apiRest;
    private final RepositoryStrategy repositoryStrategy;
    /**
     * Built in the constructor rather than injected, so one instance serves every call of this
     * service.
     */
    private final CategoriaTransform transform;
    private final FilaCadastroEcommerceRepository filaCadastroEcommerceRepository;
    private final LogRepository logRepository;

    @Autowired
    public CategoriaApiServiceImpl(ApiRest apiRest,
                                   RepositoryStrategy repositoryStrategy,
                                   FilaCadastroEcommerceRepository filaCadastroEcommerceRepository,
                                   LogRepository logRepository)
    {
        this.apiRest = apiRest;
        this.repositoryStrategy = repositoryStrategy;
        this.filaCadastroEcommerceRepository = filaCadastroEcommerceRepository;
        this.logRepository = logRepository;
        this.transform = new CategoriaTransform();
    }

    @Override
    public void incluir(Categoria categoria, Fila fila) {
        Filial filial = fila.getFilial();
        TipoIntegracao tipo = fila.getTipoIntegracao();
        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();

        CategoriaRestApi api = getApi(fila.getAcao(), tipo, filialEcommerce);
        // If this filial already has an e-commerce code, this removes the INCLUIR queue record and
        // saves an ALERTA log, and nothing is posted.
        validarCategoriaIntegrada(api, categoria, filial);
        // Skipping here keeps a category that is already integrated from being created a second
        // time.
        if (nonNull(categoria.getCodigoEcommerce(filial))) return;
        // The id returned by the POST becomes the e-commerce code stored for this category and
        // store.
        RespostaApi resp = api.incluir(transform.parse(categoria, filial));
        registrarIntegracao(tipo, categoria, resp.getId(), filialEcommerce);
    }

    @Override
    public void alterar(Categoria categoria, Fila fila) {
        Filial filial = fila.getFilial();

        FilialEcommerce filialEcommerce = filial.getFilialEcommerce();
        Long codigoEcommerce = categoria.getCodigoEcommerce(filial);

        // With no e-commerce code the update is skipped entirely: no request, no log, and the
        // queue entry is left as it is.
        if (nonNull(codigoEcommerce)) {
            Long id = categoria.getId();
        	CategoriaRestApi api = getApi(fila.getAcao(), fila.getTipoIntegracao(), filialEcommerce);
            // The path id is the e-commerce code, not the ERP id, while the body still carries the
            // ERP id as erpId.
            api.alterar(codigoEcommerce, transform.parse(categoria, filial));
            // Runs only after the PUT returns, so a call that throws leaves the mapping timestamp
            // and the queue entry untouched.
            registraUltimaAtualizacao(fila.getTipoIntegracao(), id, filialEcommerce, fila.getAcao());
            String descricao = categoria.getDescricao();
            String msg = "Categoria  " + id + " - " + descricao + " alterado no e-commerce, código e-commerce " + codigoEcommerce + ".";
            registrarLog(msg, ALTERAR, filialEcommerce.getId());
        }
    }

    @Override
    public void excluir(Categoria categoria, Fila fila) {
        Filial filial = fila.getFilial();
        Long codigoEcommerce = categoria.getCodigoEcommerce(filial);

        // Unlike alterar, this branch removes the mapping but does no queue cleanup itself.
        if (nonNull(codigoEcommerce)) {
            CategoriaRestApi api = getApi(fila.getAcao(), fila.getTipoIntegracao(), filial.getFilialEcommerce());
            api.excluir(codigoEcommerce);
            Long id = categoria.getId();
            removerIntegracao(fila.getTipoIntegracao(), id, filial.getFilialEcommerce());
            String descricao = categoria.getDescricao();
			String msg = "Categoria  " + id + " - " + descricao + " excluída no e-commerce, código e-commerce " + codigoEcommerce + ".";
			registrarLog(msg, EXCLUIR, filial.getFilialEcommerce().getId());
        }
    }

    /**
     * The handler builds the proxy for the given action, type and store.
     */
    private CategoriaRestApi getApi(Acao acao, TipoIntegracao tipoIntegracao, FilialEcommerce filialEcommerce) {
        RequestParam of = RequestParamBuilder
                .of(acao, tipoIntegracao, filialEcommerce, CategoriaRestApi.class);
        return apiRest.restHandlerError(of);
    }

    private void registrarIntegracao(TipoIntegracao tipo, Categoria categoria, Integer codigo,
            FilialEcommerce filialEcommerce) {
        Long codigoErp = categoria.getId();
        String descricao = categoria.getDescricao();
        // If no repository is registered for the type, the mapping is not saved, but the success
        // log below is still written.
        repositoryStrategy.get(tipo).ifPresent(repositorio -> repositorio.registrarIntegracao(codigoErp, codigo, filialEcommerce));
        // For example ERP id 10, description "Tintos" and code 55 give "Categoria  10 - Tintos
        // está integrada, código e-commerce 55.".
        String msg = "Categoria  " + codigoErp + " - " + descricao + " está integrada, código e-commerce " + codigo + ".";
        logRepository.salvarLog(TipoIntegracao.CATEGORIA, msg, INCLUIR, SUCESSO, filialEcommerce.getId());
    }

    private void registraUltimaAtualizacao(TipoIntegracao tipo, Long codigo, FilialEcommerce filial, Acao acao) {
        repositoryStrategy.get(tipo).ifPresent(repositorio -> repositorio.atualizarUltimaAtualizacao(codigo, filial));
        // Removes queue entries matching the type, the ERP id and the action that was just
        // handled.
        filaCadastroEcommerceRepository.limparFila(tipo, codigo, acao);
    }

    private void removerIntegracao(TipoIntegracao tipo, Long codigo, FilialEcommerce filialEcommerce) {
        // When RepositoryStrategy has no repository for the type, nothing is removed.
        repositoryStrategy.get(tipo).ifPresent(repositorio -> repositorio.removerIntegracao(codigo, filialEcommerce));
    }

    private void validarCategoriaIntegrada(CategoriaRestApi  api, Categoria categoria, Filial filial) {
        // Matches the store by Filial equality, whereas CategoriaTransform matches by e-commerce
        // store id.
        Predicate<FilialCategoria> filialIgual = filialCategoria -> filialCategoria.getMapping().getFilial().equals(filial);
        // The category must have a FilialCategoria for this store, otherwise get() throws
        // NoSuchElementException before any request is sent.
        FilialCategoria filialCategoria = categoria.getFilialCategorias().stream().filter(filialIgual).findFirst().get();

        if (nonNull(filialCategoria.getCodigoEcommerce())) {
            // Deletes the pending INCLUIR queue row for this ERP id, so the create is not
            // attempted again.
            filaCadastroEcommerceRepository.excluirRegistroIvalido(categoria.getId(), TipoIntegracao.CATEGORIA, INCLUIR);
            logRepository.salvar(getLog(filialCategoria));
        }
    }

    /**
     * The alert log carries both the e-commerce code and the ERP id, stamped with the current
     * time.
     */
    private Log getLog(FilialCategoria filialCategoria) {
        Categoria categoria = filialCategoria.getMapping().getCategoria();
        Log log = new Log();
        log.setAcao(INCLUIR);
        log.setCodigoCiashop(filialCategoria.getCodigoEcommerce());
        log.setCodigoWinthor(categoria.getId());
        log.setData(LocalDateTime.now());
        log.setTipoLog(ALERTA);
        log.setDetalhe(getDetalhe(categoria, filialCategoria.getMapping().getFilial()));
        return log;
    }

    private String getDetalhe(Categoria categoria, Filial filial) {
        // For example category 10 "Tintos" in store 1 "Loja A" gives "Categoria 10 - Tintos da
        // filial 1 - Loja A, já está integrada.".
        return "Categoria " + categoria.getId() + " - " + categoria.getDescricao() + " da filial " + filial.getCodigo() + " - " + filial.getRazaosocial() + ", já está integrada.";
    }

    private void registrarLog(String msg, Acao acao, Integer codFilial) {
        // The log type is always CATEGORIA and the result always SUCESSO; codFilial is the
        // e-commerce store's id.
        logRepository.salvarLog(TipoIntegracao.CATEGORIA, msg, acao, SUCESSO, codFilial);
    }
}
