/*
 * JSON body that places one image on a variant at a given sort position.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria.ImagemApi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImagemVarianteMercadoriaApi {

	@Expose(deserialize = false)
	@SerializedName("SortOrder")
	private int ordem;
	@Expose
	@SerializedName("Image")
	private ImagemApi imagem;

	public ImagemVarianteMercadoriaApi(int ordem, ImagemApi imagem) {
		this.ordem = ordem;
		this.imagem = imagem;
	}

	public int getOrdem() {
		return ordem;
	}

	public void setOrdem(int ordem) {
		this.ordem = ordem;
	}

	public ImagemApi getImagem() {
		return imagem;
	}

	public void setImagem(ImagemApi imagem) {
		this.imagem = imagem;
	}
}
