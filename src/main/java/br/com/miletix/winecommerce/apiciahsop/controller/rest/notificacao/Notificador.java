/*
 * Builds and sends one HTML e-mail per notification with Spring's JavaMailSenderImpl. builder
 * configures the SMTP connection from the notification's e-mail settings, then fills a multipart
 * message with sender, recipients, subject, body and an inline logo. send delivers that message if
 * one was built. When no e-mail settings are present, or any step of building fails, the message
 * is set to null and a log entry is saved instead, so the later send call does nothing. The body
 * comes from the FreeMarker layout in TemplateUtils or from a fixed HTML snippet.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.notificacao;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogBuilder;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.domain.notificacao.Notificacao;
import br.com.miletix.winecommerce.propriedade.WinthorProperties;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import java.io.UnsupportedEncodingException;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Properties;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.core.io.ClassPathResource;
import org.springframework.mail.javamail.JavaMailSenderImpl;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Component;

/**
 * A new instance per notification keeps the sender and the built message in fields between builder
 * and send, so builder must run first.
 */
@Component
@Scope(ConfigurableBeanFactory.SCOPE_PROTOTYPE)
final class Notificador {

    private static final Logger LOGGER = LoggerFactory.getLogger(Notificador.class);
    private LogRepository logRepository;
    /**
     * Created per instance, and builder overwrites its host, port, credentials and mail properties
     * on every call.
     */
    private JavaMailSenderImpl sender = new JavaMailSenderImpl();
    /**
     * Null means there is nothing to send. It is set by builder or setMessageHelper and cleared by
     * exception.
     */
    private MimeMessage mimeMessage;
    private WinthorProperties winthorProperties;
    private final TradutorUtil tradutorUtils;

    @Autowired
    public Notificador(final WinthorProperties winthorProperties, final LogRepository logRepository) {
        this.winthorProperties = winthorProperties;
        this.tradutorUtils = new TradutorUtil();
        this.logRepository = logRepository;
    }

    public Notificador builder(final Notificacao notificacao) {
        // Any exception in configuring the sender or filling the message is caught below and
        // logged, not thrown. This includes a WinThorException from the layout, which reaches here
        // through setMessageHelper.
        if (Objects.nonNull(notificacao.getEmail())) {
            try {

                sender.setHost(notificacao.getEmail().getHost());
                sender.setPort(notificacao.getEmail().getPorta());
                sender.setUsername(notificacao.getEmail().getUsuario());
                sender.setPassword(notificacao.getEmail().getSenha());
                sender.setJavaMailProperties(getProperties(notificacao.getEmail().isTls()));
                sender.setDefaultEncoding("UTF-8");
                mimeMessage = sender.createMimeMessage();
                setMessageHelper(notificacao);

            } catch (final NullPointerException ex) {
                exception(ex);
            } catch (final IllegalArgumentException ex) {
                exception(ex);
            } catch (final RuntimeException ex) {
                exception(ex);
            } catch (final Exception ex) {
                exception(ex);
            }
        } else {
            // Sem e-mail configurado não há mensagem a enviar
            mimeMessage = null;
            // This entry carries the integration type NOTIFICACAO, which the error entries built
            // in exception do not set.
            Log log = new Log();
            log.setAcao(Acao.NOTIFICACAO);
            log.setData(LocalDateTime.now());
            log.setMensagem("Email de notificação não está configurado");
            log.setDetalhe("Configure o email de envio e recebemento de notificações do WinThor e-commerce");
            log.setTipoIntegracao(TipoIntegracao.NOTIFICACAO);
            logRepository.salvar(log);
        }
        return this;
    }

    // Sem TLS (STARTTLS) o envio é feito via SMTPS
    private static Properties getProperties(final boolean isTls) {
        // Defaults to SMTP with authentication and STARTTLS. For isTls false the protocol becomes
        // smtps with server identity checking, while the STARTTLS flag stays set.
        Properties properties = new Properties();
        properties.put("mail.transport.protocol", "smtp");
        properties.put("mail.smtp.auth", true);
        properties.put("mail.smtp.starttls.enable", true);
        if (!isTls) {
            properties.put("mail.transport.protocol", "smtps");
            properties.put("mail.smtps.ssl.checkserveridentity", "true");
        }
        return properties;
    }

    public void send() {
        try {
            // A null message, left by a missing configuration or a build failure, makes this a
            // no-op.
            if (Objects.nonNull(mimeMessage))
                sender.send(mimeMessage);
        } catch (Exception e) {
            // Send errors go to the caller as a WinThorException carrying the translated message.
            throw new WinThorException(tradutorUtils.traduzir(e.getMessage()));
        }
    }

    private void setMessageHelper(final Notificacao notificacao) {
        try {
            mimeMessage = sender.createMimeMessage();
            // Multipart mode (true) is needed for the inline logo part added below.
            MimeMessageHelper mimeMessageHelper = new MimeMessageHelper(mimeMessage, true, "UTF-8");
            mimeMessageHelper.setFrom(notificacao.getEmail().getUsuario(), notificacao.getEmail().getNome());
            mimeMessageHelper.setTo(getEmailsCopia(notificacao));
            mimeMessageHelper.setSentDate(new Date());
            // Subject and id are joined by one space, for example "Erro 42" for subject "Erro" and
            // id 42.
            mimeMessageHelper.setSubject(notificacao.getAssunto() + " " + notificacao.getId());
            mimeMessageHelper.setText(texto(notificacao), true);
            // Adds logo.png from the classpath as an inline part with content ID "logo", which the
            // HTML body can reference.
            mimeMessageHelper.addInline("logo", new ClassPathResource("logo.png"));

        } catch (final MessagingException e) {
            LOGGER.error(e.getMessage(), e);
            exception(e);
        } catch (final UnsupportedEncodingException e) {
            LOGGER.error(e.getMessage(), e);
            exception(e);
        }
    }

    private String texto(final Notificacao notificacao) {
        // With the layout flag set, the body is the rendered template. Otherwise a fixed
        // two-paragraph HTML message is used.
        if (notificacao.isUtilizarLayout())
            return TemplateUtils.config(notificacao, winthorProperties).layout();
        else
            return "<div><p>Integração Winthor Ecommerce</p>"
                        + "<p>ExceptionHandlerApi para verificação das configurações de envio de email."
                        + "</p></div>";
    }

    private static String[] getEmailsCopia(final Notificacao notificacao) {
        // Every address in the copy list becomes a To recipient, and an empty list yields an empty
        // array.
        List<String> emails = notificacao.getEmail().getListaEmailsCopia();
        String[] emailsCopia = new String[emails.size()];
        emails.toArray(emailsCopia);
        return emailsCopia;
    }

    /**
     * The entry stores ex.toString(), which is the class name plus the message. The message is
     * dropped, so a following send does nothing.
     */
    private void exception(Throwable ex) {
        mimeMessage = null;
        Log log = LogBuilder.get().setMensagem(ex.toString())
                    .setTipoLog(TipoLog.ERRO)
                    .setAcao(Acao.NOTIFICACAO)
                    .builder();
        logRepository.salvar(log);
    }
}
