/*
 * Converts a raw e-commerce order into a PedidoTemporarioRaw that holds only the branch, order
 * number, creation date and status name.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.PedidoApiRaw;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.pedido.PedidoTemporarioRaw;

import java.util.Objects;

import lombok.AccessLevel;
import lombok.NoArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@NoArgsConstructor(access = AccessLevel.PACKAGE)
public class PedidoRawApiTransform {


    public PedidoTemporarioRaw parse(PedidoApiRaw obj, Filial filial){
        PedidoTemporarioRaw pedido = new PedidoTemporarioRaw();
        pedido.setFilial(filial);
        // Long.valueOf throws NumberFormatException for a non-numeric id, and nothing here catches
        // it.
        pedido.setNumeroPedidoEcommerce(Long.valueOf(obj.getId()));
        pedido.setData(obj.getDataCriacao().toLocalDateTime());
        // A null status is stored as the text "STATUS_INDISPONIVEL" instead of failing on name().
        pedido.setStatusPedido(Objects.nonNull(obj.getStatus()) ? obj.getStatus().name() : "STATUS_INDISPONIVEL");
        return pedido;
    }
}
