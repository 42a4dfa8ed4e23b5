/*
 * Accumulates one integration pendency per calling thread and turns it into a PendenciaException.
 * Each setter writes into that thread's PendenciaIntegracao, store list or ERP filial code and
 * returns the builder for chaining. runThrow stamps the pendency, packs all three into the
 * exception and clears the thread's slots before throwing. A thread that sets fields but never
 * calls runThrow keeps that partial pendency for its next use of the same builder.
 */
package br.com.miletix.winecommerce.domain.exception;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects a pendency and throws it as a PendenciaException. One builder may be shared by threads:
 * each thread fills its own pendency, and runThrow starts the next one afresh.
 */
public final class PendenciaExceptionBuilder {

    /**
     * Created lazily on a thread's first get, so each thread starts with an empty pendency.
     */
    private final ThreadLocal<PendenciaIntegracao> pendencia = ThreadLocal.withInitial(PendenciaIntegracao::new);
    private final ThreadLocal<List<FilialEcommerce>> filiais = ThreadLocal.withInitial(ArrayList::new);
    /**
     * Has no initial value: get returns null until filialWinthor is called, and the exception then
     * carries a null filial code.
     */
    private final ThreadLocal<Integer> filialWinthor = new ThreadLocal<>();

    private PendenciaExceptionBuilder() {
    }

    /**
     * Each call returns a new builder with its own thread-local slots, so separate builders share
     * no state.
     */
    public static PendenciaExceptionBuilder get() {
        return new PendenciaExceptionBuilder();
    }

    public PendenciaExceptionBuilder catalogo(Catalogo catalogo) {
        pendencia.get().setCatalogoPendenciaEnum(catalogo);
        return this;
    }

    public PendenciaExceptionBuilder tipo(TipoIntegracao tipoIntegracao) {
        pendencia.get().setTipoIntegracao(tipoIntegracao);
        return this;
    }

    public PendenciaExceptionBuilder codigoErp(Long codigoErp) {
        pendencia.get().setCodigoErp(codigoErp);
        return this;
    }

    public PendenciaExceptionBuilder descricao(String descricao) {
        pendencia.get().setDescricao(descricao);
        return this;
    }

    /**
     * Stores accumulate in call order; adding the same store twice lists it twice.
     */
    public PendenciaExceptionBuilder filialEcommerce(FilialEcommerce filialEcommerce) {
        filiais.get().add(filialEcommerce);
        return this;
    }

    public PendenciaExceptionBuilder codigoPedidoWeb(Long codigoPedidoWeb) {
        pendencia.get().setCodigoPedWeb(codigoPedidoWeb);
        return this;
    }

    /**
     * A later call in the same thread replaces the earlier code.
     */
    public PendenciaExceptionBuilder filialWinthor(Integer codigoFilial) {
        filialWinthor.set(codigoFilial);
        return this;
    }

    /**
     * Always throws the pendency collected so far.
     */
    public void runThrow() {
        PendenciaIntegracao p = pendencia.get();
        // Stamped here rather than when the pendency is created, so the time recorded is the
        // moment it is thrown.
        p.setDtHoraRegistro(LocalDateTime.now());
        p.setExcluido(false);
        // Built before the removals below. The exception keeps the current pendency and list,
        // which remove only detaches from the thread, so the next get creates fresh ones.
        PendenciaException ex = new PendenciaException(p, filiais.get(), filialWinthor.get());
        pendencia.remove();
        filiais.remove();
        filialWinthor.remove();
        throw ex;
    }
}
