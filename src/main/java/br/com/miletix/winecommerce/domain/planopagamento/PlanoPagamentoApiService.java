/*
 * Store installment plans: list them, or fetch one by id for a store.
 */
package br.com.miletix.winecommerce.domain.planopagamento;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporario;
import br.com.miletix.winecommerce.domain.pedido.TransacaoPagamento;

import java.util.List;

public interface PlanoPagamentoApiService {

    List<PlanoPagamentoEcommerce> listar(FilialEcommerce filial);

    PlanoPagamentoEcommerce obter(int id, FilialEcommerce filialEcommerce);

    /**
     * Returns void, so any result has to land in the given order or be thrown.
     */
    void obterPlanoPagamento(PedidoTemporario pedido, List<TransacaoPagamento> pagamentos, Filial filial);
}
