/*
 * Copies the six payment fields of an API transaction (billing, condition, gateway id, interest,
 * plan and installment count) into a new TransacaoPagamento, one setter per field, with no
 * conversion or checks.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.TransacaoPagamentoApi;
import br.com.miletix.winecommerce.domain.pedido.TransacaoPagamento;

import org.springframework.stereotype.Component;

@Component
public class TransacaoPagamentoTransForm {

    /**
     * Values pass through exactly as the getters return them, so a null field stays null.
     */
    public TransacaoPagamento parse(TransacaoPagamentoApi api) {
        TransacaoPagamento transacaoPagamento = new TransacaoPagamento();
        transacaoPagamento.setCobranca(api.getCobranca());
        transacaoPagamento.setCondicaoPagamento(api.getCondicaoPagamento());
        transacaoPagamento.setGatewayId(api.getGatewayId());
        transacaoPagamento.setInteresse(api.getInteresse());
        transacaoPagamento.setPlanoPagamento(api.getPlanoPagamento());
        transacaoPagamento.setQuantidadePrestacoes(api.getQuantidadePrestacoes());
        return transacaoPagamento;
    }
}
