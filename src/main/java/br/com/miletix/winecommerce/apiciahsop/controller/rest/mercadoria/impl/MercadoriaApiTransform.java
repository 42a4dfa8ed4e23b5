/*
 * Builds the remote store's product payloads from local branch product data. parse creates a new
 * payload covering fields, categories, variant definitions and variants. parseUpdate starts from
 * the product as currently stored remotely and overwrites only the descriptive fields and
 * categories. Instance field api holds the payload from the last parse or parseUpdateBuilder call,
 * and bloquear acts on it. So bloquear needs one of those calls first, and one instance should not
 * be shared between concurrent callers.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.MercadoriaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.MercadoriaRestApi;
import br.com.miletix.winecommerce.domain.categoria.Categoria;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoria;
import br.com.miletix.winecommerce.domain.mercadoria.AbstractMercadoriaEcommerce;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;
import br.com.miletix.winecommerce.domain.produto.Variante;

import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.stream.Collectors;

final class MercadoriaApiTransform {

    private MercadoriaApi api;
    private VarianteApiTransform varianteApiTransform = new VarianteApiTransform();

    /**
     * Replaces the shared payload with a fresh one, so an earlier parseUpdateBuilder result is
     * lost.
     */
    public MercadoriaApi parse(FilialMercadoria filialMercadoria) {
        this.api =  new MercadoriaApi();
        AbstractMercadoriaEcommerce mercadoriaEcommerce = filialMercadoria.getMercadoriaEcommerce();
        AbstractMercadoria mercadoria = filialMercadoria.getMercadoria();
        // For a product not yet integrated the remote code is null, so the payload has no id.
        api.setId(filialMercadoria.getCodigoEcommerce());
        api.setErpId(String.valueOf(mercadoria.getCodigo()));
        api.setNome(mercadoriaEcommerce.getNome());
        api.setDescricao(mercadoriaEcommerce.getDescricao());
        // Blocked is the inverse of active: an inactive local product is sent blocked.
        api.setBloqueado(!mercadoriaEcommerce.isAtivo());
        api.setOrdem(mercadoriaEcommerce.getOrdem());
        api.setUrl(mercadoria.getUrl());
        obterCategoria(filialMercadoria, api);
        obterVariante(filialMercadoria, api);
        return api;
    }

    /**
     * A product with a grade sends its definitions and all its variants. Otherwise only the
     * principal variant is sent, marked as principal.
     */
    private void obterVariante(FilialMercadoria filialMercadoria, MercadoriaApi api) {
        List<VarianteApi> varianteApis = new LinkedList<>();
        if(filialMercadoria.possuiGrade()){
            obterDefinicao(filialMercadoria.getMercadoriaEcommerce(), api);
            // obterVariantes fills and returns the same list object that the line after this
            // if/else assigns again, so both assignments point at one list.
            api.setVariantes(obterVariantes(filialMercadoria, varianteApis));
        }else{
            varianteApis.add(getVariante(filialMercadoria.getVariantesPrincipal()));
        }
        api.setVariantes(varianteApis);
    }

    /**
     * The primary definition is dereferenced unconditionally, so a graded product must have one.
     * The secondary definition is optional.
     */
    private void obterDefinicao(AbstractMercadoriaEcommerce mercadoriaEcommerce, MercadoriaApi api) {
        api.setDefinicaoPrimaria(mercadoriaEcommerce.getDefinicaoPrimaria().getDescricao());
        api.setDefinicaoValoresPrimarios(mercadoriaEcommerce.getDefinicaoPrimaria().getItens());
        getDefinicaoSecundario(mercadoriaEcommerce, api);
    }

    private void getDefinicaoSecundario(AbstractMercadoriaEcommerce mercadoriaEcommerce, MercadoriaApi api) {
        if(Objects.nonNull(mercadoriaEcommerce.getDefinicaoSecundaria())){
            api.setDefinicaoSecundaria(mercadoriaEcommerce.getDefinicaoSecundaria().getDescricao());
            api.setDefinicaoValoresSecundarios(mercadoriaEcommerce.getDefinicaoSecundaria().getItens());
        }
    }

    /**
     * Fields not set here, such as variants, ordem and id, keep the remote values. The URL comes
     * from the e-commerce record, while parse takes it from the ERP product. Unlike
     * parseUpdateBuilder, this does not touch the shared field.
     */
    public MercadoriaApi parseUpdate(FilialMercadoria filialMercadoria, MercadoriaRestApi apiRest) {

        MercadoriaApi api = apiRest.obter(filialMercadoria.getCodigoEcommerce());
        AbstractMercadoriaEcommerce mercadoriaEcommerce = filialMercadoria.getMercadoriaEcommerce();
        api.setErpId(String.valueOf(mercadoriaEcommerce.getMercadoria().getCodigo()));
        api.setNome(mercadoriaEcommerce.getNome());
        api.setDescricao(mercadoriaEcommerce.getDescricao());
        api.setBloqueado(!mercadoriaEcommerce.isAtivo());
        api.setUrl(mercadoriaEcommerce.getUrl());
        obterCategoria(filialMercadoria, api);
        return api;
    }

    /**
     * Stores the update payload in the shared field and returns this, so the caller can chain
     * bloquear.
     */
    public MercadoriaApiTransform parseUpdateBuilder(FilialMercadoria filialMercadoria, MercadoriaRestApi apiRest) {
        this.api = parseUpdate(filialMercadoria, apiRest);
        return this;
    }

    /**
     * Forces the blocked flag whatever the active state was, and returns the payload stored by the
     * previous parse or parseUpdateBuilder.
     */
    public MercadoriaApi bloquear(){
        api.setBloqueado(true);
        return api;
    }

    /**
     * Variants are sorted by id before conversion, so for ids 10 and 9 the variant with id 9 comes
     * first and becomes principal. An empty variant set leaves no principal.
     */
    private List<VarianteApi> obterVariantes(FilialMercadoria filialMercadoria, List<VarianteApi> varianteApis) {
        Consumer<Variante> action = variante -> varianteApis.add(varianteApiTransform.parse(variante));
        filialMercadoria.getVariantes().stream().sorted(comparetor()).forEach(action);
        varianteApis.stream().findFirst().ifPresent(variante -> variante.setVariantePrincipal(true));
        return varianteApis;
    }

    /**
     * Ids are compared as numbers: id 9 sorts before id 10.
     */
    private Comparator<Variante> comparetor() {
        return Comparator.comparing(Variante::getId);
    }

    /**
     * Sends the principal category's code for this branch and its local id. The department list
     * always includes the principal code. For example, departments 5 and 7 with principal 3 become
     * 5, 7, 3, while a principal of 5 leaves the list unchanged.
     */
    private void obterCategoria(FilialMercadoria filialMercadoria, MercadoriaApi api) {
        AbstractMercadoriaEcommerce mercadoriaEcommerce = filialMercadoria.getMercadoriaEcommerce();
        Categoria categoriaPrincipal = mercadoriaEcommerce.getCategoriaPrincipal();
        Long codigoEcommerceCategoriaPrincipal = categoriaPrincipal.getCodigoEcommerce(filialMercadoria.getFilialEcommerce());
        api.setCategoriaPrincipal(codigoEcommerceCategoriaPrincipal);
        api.setCategoriaPrincipalErp(categoriaPrincipal.getId());
        List<Long> categoriasIds = mercadoriaEcommerce.getCategoriasIds(filialMercadoria.getFilialEcommerce());
        // The add is applied to the list returned by getCategoriasIds itself.
        if(!categoriasIds.contains(codigoEcommerceCategoriaPrincipal)){
            categoriasIds.add(codigoEcommerceCategoriaPrincipal);
        }
        api.setDepartamentos(categoriasIds.stream().collect(Collectors.toList()));
    }

    /**
     * Builds the single variant for a product without a grade. Stock, weight, dimensions and sale
     * price come from the variant and its product, and the variant is always marked principal.
     */
    private VarianteApi getVariante(Variante variante){
        VarianteApi api =  new VarianteApiImpl();
        api.setErpId(String.valueOf(variante.getCodigoErp()));
        api.setEan(String.valueOf(variante.getCodigoEan()));
        api.setQuantidadeDisponivel(variante.getEstoque().getEstoqueDisponivelCalculado());
        api.setPeso(variante.getMercadoria().getPesoBruto());
        api.setTamanho(variante.getMercadoria().getComprimento());
        api.setAltura(variante.getMercadoria().getAltura());
        api.setLargura(variante.getMercadoria().getLargura());
        api.setPreco(variante.getPreco().getPrecoVenda());
        api.setVariantePrincipal(true);
        return api;
    }

}
