package br.com.miletix.winecommerce.domain;

import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

/**
 * Keeps the e-commerce code of an ERP entity for one store.
 */
public interface Repository {

    void registrarIntegracao(long codigoErp, Integer codigoEcommerce, FilialEcommerce filialEcommerce);

    void atualizarUltimaAtualizacao(long codigoErp, FilialEcommerce filialEcommerce);

    void removerIntegracao(long codigoErp, FilialEcommerce filialEcommerce);
}
