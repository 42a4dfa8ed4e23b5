/*
 * Converts a local Imagem into the payload used to attach an image to a remote product variant.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria.ImagemApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.ImagemVarianteMercadoriaApi;
import br.com.miletix.winecommerce.basic.Transform;
import br.com.miletix.winecommerce.domain.Imagem;

final class ImagemApiTransform  implements Transform<Imagem, ImagemVarianteMercadoriaApi>{
    @Override
    public ImagemVarianteMercadoriaApi parse(Imagem object) {
        // Pairs the image's code with an ImagemApi carrying its name and content.
        return new ImagemVarianteMercadoriaApi(object.getCodigo(), toImagemApi(object));
    }

    /**
     * The image content is sent as the Base64 text provided by Imagem.
     */
    public ImagemApi toImagemApi(Imagem object){
        ImagemApi api = new ImagemApi();
        api.setNome(object.getNome());
        api.setImagem(object.getImagemBase64());
        return api;
    }
}
