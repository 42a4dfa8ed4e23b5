/*
 * Resolves a store installment plan code, within one store, to its linked ERP payment plan.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamento;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracao;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamentoIntegracaoRepository;

import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The ERP payment plan linked to a store installment plan.
 */
@Repository
class PlanoPagamentoIntegracaoRepositoryImpl extends RepositorioJdbc implements PlanoPagamentoIntegracaoRepository {

    PlanoPagamentoIntegracaoRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public Optional<PlanoPagamentoIntegracao> obterPorCodigoEcommerce(Integer codigoEcommerce,
            FilialEcommerce filialEcommerce) {
        // The alias lets the bean mapper set the plan's codigo. When a link exists, the first
        // matching plan is wrapped in a new PlanoPagamentoIntegracao; otherwise the result is
        // empty. The key here is the store id, unlike the carrier lookup, which uses the branch
        // code.
        return umOuNenhum(PlanoPagamento.class, "SELECT codigo_plano AS codigo FROM plano_pagamento_integracao"
                + " WHERE codigo_ecommerce = ? AND id_filial_ecommerce = ?", codigoEcommerce, filialEcommerce.getId())
                .map(plano -> {
                    PlanoPagamentoIntegracao integracao = new PlanoPagamentoIntegracao();
                    integracao.setPlanoPagamento(plano);
                    return integracao;
                });
    }
}
