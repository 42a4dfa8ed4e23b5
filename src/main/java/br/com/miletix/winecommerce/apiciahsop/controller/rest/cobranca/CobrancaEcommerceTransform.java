/*
 * Spring component that converts between the CobrancaEcommerce domain object and its DTO by
 * copying id, name and description in either direction, and no other field.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cobranca;

import br.com.miletix.winecommerce.basic.CobrancaEcommerceDto;
import br.com.miletix.winecommerce.basic.Transform;
import br.com.miletix.winecommerce.domain.cobranca.CobrancaEcommerce;

import org.springframework.stereotype.Component;

@Component
public class CobrancaEcommerceTransform implements Transform<CobrancaEcommerce,CobrancaEcommerceDto> {

   /**
    * A null argument fails with NullPointerException on the first getter.
    */
   @Override
    public CobrancaEcommerceDto parse(CobrancaEcommerce t) {
        CobrancaEcommerceDto dto = new CobrancaEcommerceDto();
        dto.setId(t.getId());
        dto.setNome(t.getNome());
        dto.setDescricao(t.getDescricao());

        return dto;
    }

    /**
     * The reverse mapping copies the same three fields, so a round trip keeps id, name and
     * description only.
     */
    public CobrancaEcommerce parse(CobrancaEcommerceDto dto) {
        CobrancaEcommerce obj = new CobrancaEcommerce();
        obj.setId(dto.getId());
        obj.setNome(dto.getNome());
        obj.setDescricao(dto.getDescricao());
        return obj;
    }


}
