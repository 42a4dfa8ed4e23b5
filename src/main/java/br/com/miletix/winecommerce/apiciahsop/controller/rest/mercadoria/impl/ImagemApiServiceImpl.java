/*
 * Replaces the images of one product variant in the remote store. A REST client is built for an
 * INCLUIR action of type PRODUTO, every image the store currently lists for the variant is
 * deleted, and then each image read from a local directory is converted and posted. Because
 * deletion runs first, the variant ends up holding only the directory's images. An empty directory
 * leaves it with no images at all.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.ImagemRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.Imagem;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.produto.ImagemApiService;
import br.com.miletix.winecommerce.utils.ImagemUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
final class ImagemApiServiceImpl implements ImagemApiService {

    /**
     * Field-injected, so it stays null until Spring finishes wiring the bean; salvar must not be
     * called before that.
     */
    @Autowired
    private ApiRest apiRest;
    private final ImagemApiTransform imagemApiTransform ;
    private final ImagemUtil imagemUtils  = new ImagemUtil();


    public ImagemApiServiceImpl() {
        imagemApiTransform =  new ImagemApiTransform();
    }

    /**
     * id and varianteId identify the product and variant in the remote store, and dir is the local
     * folder whose images are uploaded. If a post fails partway, the old images are already gone.
     */
    @Override
    public void salvar(int id, int varianteId, String dir, FilialEcommerce f){
        RequestParam of = RequestParamBuilder.of(Acao.INCLUIR, TipoIntegracao.PRODUTO, f, ImagemRestApi.class);
        ImagemRestApi api = apiRest.restHandlerError(of);
        limparImagens(id, varianteId, api);
        List<Imagem> imagens =imagemUtils.getImagens(dir);
        imagens.forEach(imagem ->  api.salvar(id, varianteId, imagemApiTransform.parse(imagem)));
    }

    private void limparImagens(int id, int varianteId, ImagemRestApi api) {
        // The listing is fetched once, and each listed image is then deleted by its remote id.
        api.listar(id, varianteId).forEach(imagem ->  api.excluir(id, varianteId, imagem.getId()));
    }
}
