/*
 * Builds a new marketplace client from an order. Identity, contact and billing address come from
 * the order's faturamento. The order's single delivery address is wrapped in a list, stored back
 * onto that faturamento, and then converted. Unlike ClienteApiTransform, this copies fields
 * without validarStringDefault and looks up no per-branch configuration.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.impl;

import static java.util.Objects.nonNull;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.EnderecoEntregaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.PedidoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.TransacaoPagamentoApi;
import br.com.miletix.winecommerce.domain.cliente.Cidade;
import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cliente.Sexo;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.utils.WinThorUtil;

import java.util.LinkedList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClienteMarketPlaceTranform extends AbstractClienteApi {

    @Autowired
    public ClienteMarketPlaceTranform(LogRepository logRepository) {
        super(logRepository);
    }

    /**
     * Marks the wrapper as a marketplace client named after pedidoApi.getMarketplaceApi(), which
     * must not be null. The input is modified: the faturamento's enderecosEntrega is overwritten
     * with the one-element list, so the forEach below runs exactly once.
     */
    public ClienteEcommerce parse(PedidoApi pedidoApi, Filial filial) {
        TransacaoPagamentoApi obj = pedidoApi.getFaturamento();
        List<EnderecoEntregaApi> enderecosEntrega = new LinkedList<>();
        enderecosEntrega.add(pedidoApi.getEnderecoEntrega());
        obj.setEnderecosEntrega(enderecosEntrega);
        Cliente cliente = new Cliente();
        ClienteEcommerce clienteEcommerce = new ClienteEcommerce();
        clienteEcommerce.setCodigoEcommerce(obj.getId());
        clienteEcommerce.setEmail(obj.getEmail());
        clienteEcommerce.setFilial(filial);
        clienteEcommerce.setClienteMarketplace(true);
        clienteEcommerce.setMarketplace(pedidoApi.getMarketplaceApi().getNome());
        clienteEcommerce.setCliente(cliente);
        super.getParamAlerta(clienteEcommerce);

        cliente.setFilial(filial);

        cliente.setNome(obj.getNome());
        cliente.setEmail(obj.getEmail());

        // Same display form as the other transforms: area code 11 and number 912345678 give "(11)
        // 912345678".
        cliente.setTelefone("(" + obj.getCodigoAreaTelefone() + ") " + obj.getTelefone());

        if (nonNull(obj.getSexo())) {
            cliente.setSexo(Sexo.of(obj.getSexo().name()));
        }
        cliente.setCnpjCpf(obj.getNumeroDocumento());
        cliente.setBloqueado(WinThorUtil.toSimNao(false));
        // The person type comes from WinThorUtil.toTipo applied to the enum name. State
        // registration, contribuinte and consumidor final are not set here, and neither are
        // creation date or delivery columns.
        cliente.setTipo(WinThorUtil.toTipo(obj.getTipoCliente().name()));

        //Endereço Cobrança
        cliente.setBairro(obj.getBairro());
        cliente.setCep(obj.getCep());
        cliente.setMunicipio(obj.getCidade());
        cliente.setEndereco(obj.getRua());
        cliente.setEstado(obj.getEstado());
        cliente.setNumero(obj.getNumeroRua());
        cliente.setComplemento(obj.getComplementoRua());

        obj.getEnderecosEntrega().forEach(enderecoEntrega-> setEndereco(cliente, enderecoEntrega, pedidoApi));
        return clienteEcommerce;
    }

    /**
     * Appends one delivery address with a new Cidade to the client's existing collection, copying
     * values without normalization. The IBGE code is required here: Integer.parseInt throws
     * NumberFormatException on null or non-numeric text.
     */
    private void setEndereco(Cliente cliente, EnderecoEntregaApi endereco, PedidoApi pedidoApi) {
        EnderecoEntrega enderecoEntrega = new EnderecoEntrega();
        Cidade cidade = new Cidade();
        enderecoEntrega.setBairro(endereco.getBairro());
        enderecoEntrega.setCep(endereco.getCep());
        enderecoEntrega.setMunicipio(endereco.getCidade());
        enderecoEntrega.setLogradouro(endereco.getRua());
        enderecoEntrega.setEstado(endereco.getEstado());
        enderecoEntrega.setNumero(endereco.getNumero());
        enderecoEntrega.setComplemento(endereco.getComplemento());
        enderecoEntrega.setCidade(cidade);
        validarEndereco(enderecoEntrega);
        cidade.setDescricao(endereco.getCidade());
        cidade.setUf(endereco.getEstado());
        cidade.setCodigoIbge(Integer.parseInt(endereco.getIbgeCode()));
        cliente.getEnderecoEntregaPedido().add(enderecoEntrega);
    }
}
