package br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca.CobrancaApi;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracao;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaIntegracaoRepository;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CobrancaApiTransform {

    @Autowired
    private CobrancaIntegracaoRepository cobrancaIntegracaoRepository;

    /**
     * Matches by payment method name and filial id only. Other transaction fields play no part.
     */
    public Optional<CobrancaIntegracao> parse(CobrancaApi obj, int idFilial) {
        return cobrancaIntegracaoRepository.obter(obj.getMetodoPagamento(), idFilial);
    }

}
