/*
 * Fetches the items of one e-commerce order and turns them into ItemPedidoTemporario objects for a
 * branch. listar builds a LISTAR request of integration type PEDIDO for the branch's e-commerce
 * id, gets a typed ItemPedidoRestApi client from ApiRest, calls it with the order id and passes
 * each returned ItemPedidoApi through ItemPedidoApiTransform.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.ItemPedidoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.ItemPedidoRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoApiService;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoTemporario;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Classe criada do serviço responsável por chamar os métodos de Request da API 
 * para a busca dos itens de um determinado pedido.
 */
@Service
class ItemPedidoApiServiceImpl implements ItemPedidoApiService{
    
    @Autowired
    private ApiRest apiRest;
    
    @Autowired
    private ItemPedidoApiTransform transform;

    @Override
    public Set<ItemPedidoTemporario> listar(int idPedido, Filial filial) {
        RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PEDIDO, 
                filial.getFilialEcommerce(), ItemPedidoRestApi.class);
        // The request names ItemPedidoRestApi.class, so ApiRest returns a client of that
        // interface, and the order lookup goes through it.
        ItemPedidoRestApi api = apiRest.restHandlerError(of);
        // Results are gathered into a Set, so items that ItemPedidoTemporario's equality treats as
        // equal end up as one entry.
        return api.listar(idPedido)
                .stream()
                .map(map(filial))
                .collect(Collectors.toSet());
    }

    /**
     * The returned function closes over the branch, so every item of this call is parsed with the
     * same Filial.
     */
    private Function<ItemPedidoApi, ItemPedidoTemporario> map(Filial filial) {
        return itemPedidoApi -> transform.parse(itemPedidoApi, filial);
    }
    
}
