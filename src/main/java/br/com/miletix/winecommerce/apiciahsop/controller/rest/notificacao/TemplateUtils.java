/*
 * Renders the HTML body of a notification from a FreeMarker template read from disk. config pairs
 * the notification with the configuration properties and reloads them. layout then points a file
 * loader at the configured directory, loads the configured template name and fills it with a map
 * of the notification's fields.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.notificacao;

import br.com.miletix.winecommerce.domain.exception.WinThorException;
import br.com.miletix.winecommerce.domain.notificacao.Notificacao;
import br.com.miletix.winecommerce.propriedade.WinthorProperties;
import br.com.miletix.winecommerce.utils.TradutorUtil;

import freemarker.cache.FileTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * config gives a new instance per notification, which layout then renders.
 */
public class TemplateUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateUtils.class);
    private Configuration cfg;
    private Notificacao notificacao;
    private WinthorProperties properties;
    private TradutorUtil tradutorUtils = new TradutorUtil();

    /**
     * Instances come only from config, so cfg, notificacao and properties are always set before
     * layout runs.
     */
    private TemplateUtils() {

    }

    public static TemplateUtils config(final Notificacao notificacao, final WinthorProperties properties) {
        final TemplateUtils utils = new TemplateUtils();
        utils.cfg = new Configuration(Configuration.VERSION_2_3_26);
        utils.notificacao = notificacao;
        utils.properties = properties;
        // properties.load() runs on every config call, before layout reads the layout directory
        // and template name from it.
        utils.properties.load();
        return utils;
    }

    /**
     * On an I/O or template error the error is logged and thrown as a WinThorException, so no
     * empty or partial body is sent.
     */
    public String layout() {
        final Writer writer = new StringWriter();

        try {
            // The loader resolves template names relative to the configured layout directory.
            TemplateLoader templateLoader = new FileTemplateLoader(new File(properties.getDiretorioLayout()));

            cfg.setTemplateLoader(templateLoader);

            final Template template = cfg.getTemplate(properties.getDiretorioLayoutNome());
            template.process(toMap(notificacao), writer);

        } catch (final IOException e) {
            LOGGER.error(tradutorUtils.traduzir(e.getMessage()), e);
            // Only I/O messages are translated before being logged and thrown. Template errors
            // keep their own message.
            throw new WinThorException(tradutorUtils.traduzir(e.getMessage()));
        } catch (final TemplateException e) {
            LOGGER.error(e.getMessage(), e);
            throw new WinThorException(e.getMessage());
        }
        return writer.toString();
    }

    private Map<String, Object> toMap(final Notificacao notificacao) {
        Map<String, Object> map = new HashMap<>();
        // The template sees tipo, detalhe, data, descricao, solucoes, informativo and idPendencia.
        // The type and date must be non-null, or toMap throws a NullPointerException that layout
        // does not catch.
        map.put("tipo", notificacao.getTipo().toString());
        map.put("detalhe", notificacao.getDetalhe());
        // 24-hour clock: 14:05:09 renders as "14:05:09".
        map.put("data", notificacao.getLocalDateTime().format(DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss")));
        map.put("descricao", notificacao.getDescricao());
        map.put("solucoes", notificacao.getSoluocoes());
        map.put("informativo", notificacao.getInformativo());
        // idPendencia carries the notification id, which for pendencies is the ERP code.
        map.put("idPendencia", notificacao.getId());

        return map;
    }
}
