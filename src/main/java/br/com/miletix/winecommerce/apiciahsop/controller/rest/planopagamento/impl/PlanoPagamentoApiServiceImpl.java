/*
 * Fetches a branch's payment plans from the platform and links an incoming order to the plan
 * integrated locally. obterPlanoPagamento matches the first payment's plan name against the remote
 * plan descriptions. It then looks up the local PlanoPagamentoIntegracao by the remote id and sets
 * that plan on the order. A miss at either step is recorded as a CODIGO_125 integration pending
 * item, not thrown. Every lookup calls the remote listing again, because nothing is cached.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.planopagamento.PlanoPagamentoRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.TransacaoPagamento;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaRepository;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoApiService;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoEcommerce;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracao;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracaoRepository;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
class PlanoPagamentoApiServiceImpl implements PlanoPagamentoApiService {

    @Autowired
    private PlanoPagamentoApiTransform apiTransform;

    @Autowired
    private ApiRest apiRest;

    @Autowired
    private PlanoPagamentoIntegracaoRepository pagamentoIntegracaoRepository;

    @Autowired
    private PendenciaRepository pendenciaRepository;

    @Autowired
    private CatalogoPendeciaRepository catalogoPendeciaRepository;

    public PlanoPagamentoApiServiceImpl() {}

    @Override
    public List<PlanoPagamentoEcommerce> listar(FilialEcommerce filial) {
        RequestParam of = RequestParamBuilder.of(Acao.CONFIGURAR, TipoIntegracao.PLANOPAGAMENTO, filial, PlanoPagamentoRestApi.class);
        PlanoPagamentoRestApi rest = apiRest.restHandlerError(of);
         // Each remote PlanoPagamentoApi is mapped with apiTransform.to, so the result keeps the
         // remote order and size.
         return rest.listar().stream().map(a -> apiTransform.to(a)).collect(Collectors.toList());

    }

    public PlanoPagamentoEcommerce obter(int id,  FilialEcommerce filialEcommerce){
        // Fetches the full list from the platform, then picks the first plan with a matching id;
        // if none matches, get() throws NoSuchElementException.
        return listar(filialEcommerce).stream().filter(a -> a.getId() == id).findFirst().get();
    }

    @Override
    public void obterPlanoPagamento(PedidoTemporario pedido, List<TransacaoPagamento> pagamentos, Filial filial) {
        // An empty payment list skips everything: no remote call, no pending item, and the order's
        // plan stays unchanged.
        if(!pagamentos.isEmpty()) {
            List<PlanoPagamentoEcommerce> pl = listar(filial.getFilialEcommerce());
            // Only the first payment drives the match. For example, payments with plans "A" and
            // "B" match only a remote plan whose description equals "A" exactly, and the
            // comparison is case-sensitive.
            Optional<PlanoPagamentoEcommerce> optPlanoPagamento = pl.stream().filter(filter(pagamentos)).findFirst();
            if (!optPlanoPagamento.isPresent()) {
                String descricao = "Verifique se o plano de pagamento " + pagamentos.get(0).getPlanoPagamento() +
                        " esta integrado  para a filial " + filial.getCodigo();
                gerarPendencia(descricao, pedido.getNumeroPedidoEcommerce(), filial);
            }
            // This runs even when no plan matched; the empty Optional turns it into a no-op, so a
            // failed name match yields exactly one pending item.
            obterPlanoPagamento(pedido, filial, optPlanoPagamento);
        }
    }

    private void obterPlanoPagamento(PedidoTemporario pedido, Filial filial,
                                     Optional<PlanoPagamentoEcommerce> opt)
    {

        opt.ifPresent(plano -> {
            // opt.get() is the same value as plano, since ifPresent only runs when opt holds one.
            Optional<PlanoPagamentoIntegracao> optPlanoPagamento = obterPlanoPagamento(filial, opt.get());
            if (!optPlanoPagamento.isPresent()) {
                String descricao = "Verifique se o plano de pagamento " + plano.getDescricao() +
                        " esta integrado  para a filial " + filial.getCodigo();
                gerarPendencia(descricao, pedido.getNumeroPedidoEcommerce(), filial);
            } else {
                // This is the only path that sets the order's plan: the local plan linked to the
                // remote id for this branch.
                pedido.setPlanoPagamento(optPlanoPagamento.get().getPlanoPagamento());
            }
        });
    }

    private void gerarPendencia(String descricao, Long numeroPedidoEcommerce, Filial filial) {
        PendenciaIntegracao pendencia = new PendenciaIntegracao();
        pendencia.setCatalogoPendenciaEnum(Catalogo.CODIGO_125);
        // The catalog entry for CODIGO_125 must exist in the repository; if it is absent, get()
        // throws and no pending item is saved.
        Optional<CatalogoPendencia> catalogo = catalogoPendeciaRepository.obter(Catalogo.CODIGO_125.getCodigoCatalogo());
        pendencia.setCatalogoPendencia(catalogo.get());
        pendencia.setCodigoPedWeb(numeroPedidoEcommerce);
        pendencia.setDescricao(descricao);
        // The registration time comes from the server's local clock.
        pendencia.setDtHoraRegistro(LocalDateTime.now());
        pendencia.setExcluido(false);
        pendencia.setFilialEcommerce(filial.getFilialEcommerce());
        pendencia.setTipoIntegracao(TipoIntegracao.PLANOPAGAMENTO);
        pendenciaRepository.salvar(pendencia);
    }

    private Optional<PlanoPagamentoIntegracao> obterPlanoPagamento(Filial filial, PlanoPagamentoEcommerce plano) {
        return pagamentoIntegracaoRepository.obterPorCodigoEcommerce(plano.getId(), filial.getFilialEcommerce());
    }

    private Predicate<PlanoPagamentoEcommerce> filter(List<TransacaoPagamento> pagamentos) {
        return plano -> {
            String planoPagamento = pagamentos.get(0).getPlanoPagamento();
            // A remote plan with a null description throws NullPointerException here, while a null
            // plan name on the order simply never matches.
            return plano.getDescricao().equals(planoPagamento);
        };
    }


}
