/*
 * Turns an ERP category into the CategoriaApi payload for one store. The payload holds the basic
 * fields, the store's e-commerce id, an optional URL and a link to the parent category by the
 * parent's e-commerce code in the same store. The store-aware parse builds the base with the other
 * parse and then adds the URL and parent in place. The object being built lives in a field that
 * every parse call replaces, so the helpers write to whichever object the latest call created.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.categoria.CategoriaApi;
import br.com.miletix.winecommerce.domain.categoria.Categoria;
import br.com.miletix.winecommerce.domain.categoria.FilialCategoria;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

class CategoriaTransform {

    /**
     * Overwritten at the start of each parse; the helper methods read and modify it.
     */
    private CategoriaApi api;

    public CategoriaApi parse(Categoria obj , Long codigoEcommerce) {
        api = new CategoriaApi();
        // A null code is allowed, as in incluir, which calls only when no code exists; alterar
        // passes the existing code.
        api.setId(codigoEcommerce);
        api.setNome(obj.getNome());
        api.setDescricao(obj.getDescricao());
        api.setErpId(obj.getId());
        api.setOrdem(obj.getOrdem());
        api.setVisualizar(obj.isVisivel());
        return api;
    }

    public CategoriaApi parse(Categoria obj, Filial filial) {
        api = parse(obj, obj.getCodigoEcommerce(filial));
        // Must come after the assignment above, because obterUrl writes into the api field.
        obterUrl(obj, filial);
        Optional<Categoria> opt = Optional.ofNullable(obj.getCategoriaPai());
        // With no parent, idPai and erpIdPai stay unset.
        opt.ifPresent(consumer(filial.getFilialEcommerce(), api));

        return api;
    }

    private void obterUrl(Categoria obj, Filial filial) {
        if (Objects.nonNull(obj.getUrl())) {
            api.setUrl(obj.getUrl());
        }
    }

    private Consumer<Categoria> consumer(FilialEcommerce filialEcommerce, CategoriaApi api) {
        return pai -> {
            Stream<FilialCategoria> stream = pai.getFilialCategorias().stream();
            // If the parent has no entry for this e-commerce store, the parent link is left unset.
            stream.filter(filter(filialEcommerce)).findFirst().ifPresent(addPai(pai.getId(), api));
        };
    }

    private Consumer<FilialCategoria> addPai(Long erpIdPai, CategoriaApi api) {
        return filialCategoria -> {
            // idPai is the parent's e-commerce code, which stays null when the parent is mapped to
            // the store but not yet integrated.
            api.setIdPai(filialCategoria.getCodigoEcommerce());
            api.setErpIdPai(erpIdPai);
        };
    }

    private Predicate<FilialCategoria> filter(FilialEcommerce filialEcommerce) {
        // Matches on the e-commerce store id, so an entry from any filial linked to the same
        // e-commerce store qualifies.
        return filialCategoria -> filialCategoria.getMapping().getFilial().getFilialEcommerce().getId() == filialEcommerce.getId();
    }
}
