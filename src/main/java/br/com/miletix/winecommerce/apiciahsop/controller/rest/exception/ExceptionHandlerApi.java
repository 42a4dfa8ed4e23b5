/*
 * Spring AOP aspect that reacts after a method of any @RestController class in the controller
 * package tree throws. @AfterThrowing only observes, so the exception still propagates to
 * ExceptionHandlerApiResource for the HTTP response. NullPointerException and
 * IllegalArgumentException are recorded as error logs naming the throwing class, method and line.
 * WinThorException saves the Log it already carries. PendenciaException is stored as an
 * integration pendency linked to its catalog entry: once with no branch, or once per listed branch
 * with a notification each.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.exception;

import br.com.miletix.winecommerce.domain.exception.PendenciaException;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.domain.notificacao.NotificacaoService;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaRepository;

import java.util.Objects;
import java.util.Optional;

import org.aspectj.lang.annotation.AfterThrowing;
import org.aspectj.lang.annotation.Aspect;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Aspect
@Service
public class ExceptionHandlerApi {

    private final PendenciaRepository pendenciaRepository;
    private final LogRepository logRepository;
    private final NotificacaoService notificacaoService;
    private final CatalogoPendeciaRepository catalogoPendeciaRepository;

    /**
     * All four collaborators arrive through the constructor, so the fields can stay final.
     */
    @Autowired
    public ExceptionHandlerApi(PendenciaRepository pendenciaRepository,
                               NotificacaoService notificacaoService, CatalogoPendeciaRepository catalogoPendeciaRepository, LogRepository logRepository) {
        this.notificacaoService = notificacaoService;
        this.pendenciaRepository = pendenciaRepository;
        this.catalogoPendeciaRepository = catalogoPendeciaRepository;
        this.logRepository = logRepository;
    }

    /**
     * The pointcut matches methods of the REST controllers in the controller package and its
     * subpackages. This advice runs only when the thrown exception is a NullPointerException.
     */
    @AfterThrowing(pointcut = "execution(* br.com.miletix.winecommerce.apiciahsop.controller..*.*(..)) && @within(org.springframework.web.bind.annotation.RestController)", throwing = "ex")
    public void log(NullPointerException ex) {
        // Frame 0 is where the exception was created, which may lie below the controller method
        // the pointcut matched.
        StackTraceElement stackTraceElement = ex.getStackTrace()[0];
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        int line = stackTraceElement.getLineNumber();
        Log log = new Log();
        log.setMensagem("Erro ocorrido em tempo de execução. Entre em contato com o suporte da Acme Software");
        // Code 99 marks NullPointerException logs; the IllegalArgumentException advice writes 100
        // instead.
        log.setDetalhe("O erro correu na classe " + className + "." + methodName + "(), na lina " + line + ". Código do ERRO: " + 99);
        log.setTipoLog(TipoLog.ERRO);
        this.logRepository.salvar(log);

    }

    /**
     * Same pointcut, but the parameter type narrows this advice to IllegalArgumentException and
     * its subclasses.
     */
    @AfterThrowing(pointcut = "execution(* br.com.miletix.winecommerce.apiciahsop.controller..*.*(..)) && @within(org.springframework.web.bind.annotation.RestController)", throwing = "ex")
    public void log(IllegalArgumentException ex) {
        StackTraceElement stackTraceElement = ex.getStackTrace()[0];
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        int line = stackTraceElement.getLineNumber();
        Log log = new Log();
        log.setMensagem("Erro ocorrido em tempo de execução. Entre em contato com o suporte da Acme Software");
        log.setDetalhe("O erro correu na classe " + className + "." + methodName + "(), na lina " + line + ". Código do ERRO: " + 100);
        log.setTipoLog(TipoLog.ERRO);
        this.logRepository.salvar(log);
    }

    @AfterThrowing(pointcut = "execution(* br.com.miletix.winecommerce.apiciahsop.controller..*.*(..)) && @within(org.springframework.web.bind.annotation.RestController)", throwing = "ex")
    public void log(WinThorException ex) {
        // WinThorException arrives with a ready Log, so it is saved without building a new
        // message.
        this.logRepository.salvar(ex.getLog());
    }

    @AfterThrowing(pointcut = "execution(* br.com.miletix.winecommerce.apiciahsop.controller..*.*(..)) && @within(org.springframework.web.bind.annotation.RestController)", throwing = "ex")
    public void pendecia(PendenciaException ex) {
        // With a null or empty branch list, one pendency is saved and no notification is sent.
        // Otherwise obterCatalogo runs once per branch, and that branch is set on the pendency
        // from getPendecia before saving.
        if (Objects.isNull(ex.getFiliaisEcommerces()) || ex.getFiliaisEcommerces().isEmpty())
            this.pendenciaRepository.salvar(this.obterCatalogo(ex));
        else
            ex.getFiliaisEcommerces().forEach(filialEcommerce -> notificarPorFilial(ex, filialEcommerce));
    }

    private void notificarPorFilial(PendenciaException ex, FilialEcommerce filialEcommerce) {
        PendenciaIntegracao pendecia = this.obterCatalogo(ex);
        pendecia.setFilialEcommerce(filialEcommerce);
        // Sends the notification with the pendency as returned by salvar, not the object passed
        // in.
        this.notificacaoService.notificar(pendenciaRepository.salvar(pendecia).get());
    }

    private PendenciaIntegracao obterCatalogo(PendenciaException ex) {
        PendenciaIntegracao pendecia = ex.getPendecia();
        // The pendency carries only a Catalogo enum, so its code is resolved to the stored
        // CatalogoPendencia before saving.
        pendecia.setCatalogoPendencia(this.obterCatalogoPendencia(pendecia.getCatalogoPendenciaEnum()));
        return pendecia;
    }

    /**
     * Returns null when the repository has no entry for the code, and the pendency is then saved
     * without a catalog.
     */
    private CatalogoPendencia obterCatalogoPendencia(Catalogo pendenciaEnum) {
        Optional<CatalogoPendencia> optCatalogo = catalogoPendeciaRepository.obter(pendenciaEnum.getCodigoCatalogo());
        if (optCatalogo.isPresent()) {
            return optCatalogo.get();
        }
        return null;
    }

}
