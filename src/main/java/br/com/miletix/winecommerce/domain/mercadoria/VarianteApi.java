/*
 * Only the id, ERP id and EAN can be read back; stock, weight, dimensions, price and the
 * main-variant flag are write-only through this interface.
 */
package br.com.miletix.winecommerce.domain.mercadoria;

/**
 * A product variant as the store holds it.
 */
public interface VarianteApi {

    Integer getId();

    String getErpId();

    void setErpId(String erpId);

    String getEan();

    void setEan(String ean);

    void setQuantidadeDisponivel(long quantidadeDisponivel);

    void setPeso(Float peso);

    void setTamanho(Float tamanho);

    void setLargura(Float largura);

    void setAltura(Float altura);

    void setPreco(Float preco);

    void setVariantePrincipal(Boolean variantePrincipal);
}
