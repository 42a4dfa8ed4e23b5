/*
 * Lists the charge types registered for the store and resolves a store payment method, within one
 * store, to its linked ERP charge.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.cobranca.Cobranca;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerce;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerceRepository;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracao;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracaoRepository;

import java.util.List;
import java.util.Optional;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The registered charges, and the ERP charge linked to a store payment method.
 */
@Repository
class CobrancaRepositoryImpl extends RepositorioJdbc implements CobrancaEcommerceRepository, CobrancaIntegracaoRepository {

    CobrancaRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public List<CobrancaEcommerce> listar() {
        // Each row maps id, nome and descricao onto CobrancaEcommerce; an empty table gives an
        // empty list.
        return jdbc.query("SELECT id, nome, descricao FROM cobranca_ecommerce ORDER BY id",
                new BeanPropertyRowMapper<>(CobrancaEcommerce.class));
    }

    @Override
    public Optional<CobrancaIntegracao> obter(String metodoPagamento, int idFilial) {
        // The alias lets the bean mapper set the charge's codigo. With no matching link the result
        // stays empty; otherwise the first row's charge is wrapped in a new CobrancaIntegracao.
        return umOuNenhum(Cobranca.class, "SELECT codigo_cobranca AS codigo FROM cobranca_integracao"
                + " WHERE metodo_pagamento = ? AND id_filial_ecommerce = ?", metodoPagamento, idFilial)
                .map(cobranca -> {
                    CobrancaIntegracao integracao = new CobrancaIntegracao();
                    integracao.setCobranca(cobranca);
                    return integracao;
                });
    }
}
