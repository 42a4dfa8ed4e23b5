/*
 * Imported e-commerce order, held together with the ERP entities it needs before becoming an ERP
 * order: client, delivery address, billing, payment plan, seller, carrier and sales area.
 */
package br.com.miletix.winecommerce.domain.pedido;

import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cobranca.Cobranca;
import br.com.miletix.winecommerce.domain.fila.StatusPedido;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.planopagamento.PlanoPagamento;
import br.com.miletix.winecommerce.domain.praca.Praca;
import br.com.miletix.winecommerce.domain.transportadora.Transportadora;
import br.com.miletix.winecommerce.domain.vendedor.Vendedor;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * An e-commerce order imported for the ERP, before it becomes an ERP order.
 */
@Getter
@Setter
@ToString(of = {"numeroPedidoEcommerce", "statusPedido", "itens"})
public class PedidoTemporario {
    // Holds its own copy of the order number, separate from numeroPedidoEcommerce below; nothing
    // here keeps the two in step.
    private PedidoTemporarioId id;
    private Filial filial;
    private Long numeroPedidoEcommerce;
    private LocalDateTime data;
    // Can be resolved from a store string with StatusPedido.of, which throws on an unknown string.
    private StatusPedido statusPedido;
    private PedidoEcommerce pedidoEcommerce;
    private String observacao;
    private String tipoFrete;
    // Freight, discount and surcharge are BigDecimal, so money amounts stay exact.
    private BigDecimal valorFrete;
    private BigDecimal desconto;
    private BigDecimal acrescimo;
    private Cliente cliente;
    private EnderecoEntrega enderecoEntrega;
    private Cobranca cobranca;
    private PlanoPagamento planoPagamento;
    private Vendedor vendedor;
    private Transportadora transportadora;
    private Praca praca;
    // A HashSet of lines that compare by identity: every distinct line object is kept, even when
    // its content equals another line's, and the order of iteration is undefined.
    private Set<ItemPedidoTemporario> itens = new HashSet<>();
}
