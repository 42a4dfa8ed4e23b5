/*
 * Turns integration pendencies and e-mail test requests into Notificacao objects and sends each
 * through a fresh Notificador. The pendency path copies the pendency's ERP code, description and
 * type, looks up the e-mail settings by the pendency's store branch, and takes subject, detail and
 * solution texts from its catalog entry before asking for the template layout. The test path fills
 * fixed texts for a given e-mail configuration. Both end in notificar(Notificacao), which builds
 * the message and then sends it.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.notificacao;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.email.Email;
import br.com.miletix.winecommerce.domain.email.EmailRepository;
import br.com.miletix.winecommerce.domain.notificacao.Notificacao;
import br.com.miletix.winecommerce.domain.notificacao.NotificacaoService;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoSolucao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class NotificacaoServiceImpl implements NotificacaoService {

    /**
     * Each getObject call on the prototype-scoped Notificador yields a new instance, so the sender
     * and message held in its fields are never shared between two notifications.
     */
    @Autowired
    private ObjectFactory<Notificador> notificador;

    @Autowired
    private EmailRepository emailRepository;

    public void notificar(final Notificacao notificacao) {
        // builder must come before send. Build failures are logged and leave nothing to send,
        // while a failure during sending is thrown to the caller as a WinThorException.
        notificador.getObject().builder(notificacao).send();
    }

    @Override
    public void notificar(final PendenciaIntegracao pendenciaIntegracao) {
        // A null pendency sends nothing. Its catalog entry must be non-null, or a
        // NullPointerException is thrown before any message is built.
        Optional.ofNullable(pendenciaIntegracao).ifPresent(pendencia -> {

            final CatalogoPendencia catalogoPendencia = pendencia.getCatalogoPendencia();

            final Notificacao notificacao = new Notificacao();
            notificacao.setId(pendencia.getCodigoErp());
            notificacao.setEmail(emailRepository.porFilial(pendencia.getFilialEcommerce()));
            notificacao.setDescricao(pendencia.getDescricao());
            notificacao.setTipo(pendencia.getTipoIntegracao());
            notificacao.setLocalDateTime(LocalDateTime.now());

            notificacao.setAssunto(catalogoPendencia.getAssunto());
            notificacao.setDetalhe(catalogoPendencia.getDetalhamento());
            notificacao.setSoluocoes(getSolucoes(catalogoPendencia.getCatalogoSolucoes()));

            notificacao.setUtilizarLayout(true);
            notificacao.setInformativo(getInformativo(pendencia));
            notificar(notificacao);

        });
    }

    private String getInformativo(final PendenciaIntegracao pendencia) {
        return "Presado lojista, verificamos um erro na integração "
                    + getTipoIntegracao(pendencia.getTipoIntegracao()) + ". Abaixo estão "
                    + "os detalhes do problema e possível opção de solução.";
    }

    private String getTipoIntegracao(final TipoIntegracao tipoIntegracao) {
        return tipoIntegracao.toString();
    }

    public void validarEmail(final Email email) {
        final Notificacao notificacao = new Notificacao();
        // Id 0 makes the subject read "Serviço de configuração de e-mail 0".
        notificacao.setId(0L);
        notificacao.setAssunto("Serviço de configuração de e-mail");
        notificacao.setEmail(Optional.of(email));
        notificacao.setTipo(TipoIntegracao.TESTE);
        notificacao.setInformativo("Notificação utilizada para teste de e-mail.");
        notificacao.setDescricao("Notificação utilizada para teste de e-mail");
        notificacao.setDetalhe("Serviço de envio de e-mail");
        notificar(notificacao);
    }

    private List<String> getSolucoes(final Set<CatalogoSolucao> catalogoSolucoes) {
        // Keeps only each solution's description, and the list follows the set's iteration order.
        return catalogoSolucoes.stream().map(catalogoSolucao -> catalogoSolucao.getDescricao()).collect(Collectors.toList());
    }
}
