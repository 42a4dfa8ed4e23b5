/*
 * Store calls for orders: list them by last-update time and branch, fetch one order, its payment
 * transactions or raw header, and change or remove its items or finish an alteration.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public interface PedidoApiService {

    List<PedidoTemporario> listar(LocalDateTime dataUltimaAtualizacao, Filial filial);

    List<PedidoTemporario> liberados(LocalDateTime dataUltimaAtualizacao, Filial filial);

    List<PedidoTemporario> listarNaoPagos(LocalDateTime dataUltimaAtualizacao, Filial filial);

    List<PedidoTemporario> listarCancelado(LocalDateTime dataUltimaAtualizacao, Filial filial);

    List<PedidoTemporario> listarPedidoPagos(LocalDateTime dataUltimaAtualizacao, Filial filial);

    List<TransacaoPagamento> obterTransacao(int id, Filial filial);

    /**
     * The only listing driven by a filter object, and it returns raw headers rather than full
     * orders.
     */
    List<PedidoTemporarioRaw> listar(DadosFiltragemPedido dadosFiltragem);

    PedidoTemporario obter(long numeroPedidoEcommerce, Filial filial);

    /**
     * These order changes answer with loosely typed maps, not domain objects.
     */
    Map<String, Object> alterarItem(Pedido pedido);

    Map<String, Object> removerItem(Pedido pedido);

    Map<String, Object> finalizarAlteracao(Pedido pedido, Filial filial);

    Integer quantidadePedidoCancelado(Filial filial);

    PedidoTemporarioRaw obterRaw(long numeroPedidoEcommerce, Filial filial);
}
