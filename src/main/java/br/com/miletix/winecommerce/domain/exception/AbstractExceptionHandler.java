package br.com.miletix.winecommerce.domain.exception;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.exception.ExceptionHandlerApi;
import br.com.miletix.winecommerce.domain.filial.FilialRepository;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Collects the exceptions of a batch, from any thread, and records them once the batch is done.
 */
public abstract class AbstractExceptionHandler {

    private static final Logger LOG = LoggerFactory.getLogger(AbstractExceptionHandler.class);

    private final Queue<Exception> exceptions = new ConcurrentLinkedQueue<>();

    @Autowired
    private ExceptionHandlerApi exceptionHandlerApi;

    @Autowired
    private FilialRepository filialRepository;

    protected void addException(Exception exception) {
        exceptions.add(exception);
    }

    protected void limparPendencias() {
        exceptions.clear();
    }

    /**
     * Hands each collected exception to ExceptionHandlerApi: pendencies are saved and notified, the
     * others saved as error logs. A failure while recording one does not stop the others.
     */
    protected void registrarPendencias() {
        Exception exception;
        while ((exception = exceptions.poll()) != null) {
            try {
                registrar(exception);
            } catch (RuntimeException e) {
                LOG.error("Erro ao registrar a pendência {}: {}", exception.getMessage(), e.getMessage(), e);
            }
        }
    }

    private void registrar(Exception exception) {
        if (exception instanceof PendenciaException) {
            exceptionHandlerApi.pendecia(comFilialEcommerce((PendenciaException) exception));
        } else if (exception instanceof WinThorException) {
            exceptionHandlerApi.log((WinThorException) exception);
        } else if (exception instanceof IllegalArgumentException) {
            exceptionHandlerApi.log((IllegalArgumentException) exception);
        } else if (exception instanceof NullPointerException) {
            exceptionHandlerApi.log((NullPointerException) exception);
        } else {
            LOG.error("Erro na integração: {}", exception.getMessage(), exception);
        }
    }

    /**
     * A pendency that names only the ERP filial is notified to that filial's store.
     */
    private PendenciaException comFilialEcommerce(PendenciaException ex) {
        if (ex.getFiliaisEcommerces().isEmpty() && Objects.nonNull(ex.getCodigoFilialWinthor())) {
            filialRepository.obter(String.valueOf(ex.getCodigoFilialWinthor()))
                    .ifPresent(filial -> ex.getFiliaisEcommerces().add(filial.getFilialEcommerce()));
        }
        return ex;
    }
}
