package br.com.miletix.winecommerce.apiciahsop.controller.rest.notificacao;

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
 * One shared instance: config overwrites its fields on each call, so config and layout must run as
 * a pair.
 */
public class TemplateUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateUtils.class);
    private static final TemplateUtils UTILS = new TemplateUtils();
    private Configuration cfg;
    private Notificacao notificacao;
    private WinthorProperties properties;
    private TradutorUtil tradutorUtils = new TradutorUtil();

    private TemplateUtils() {

    }

    public static TemplateUtils config(final Notificacao notificacao, final WinthorProperties properties) {
        // A new Configuration per call means templates are not cached between notifications.
        UTILS.cfg = new Configuration(Configuration.VERSION_2_3_26);
        UTILS.notificacao = notificacao;
        UTILS.properties = properties;
        // load() runs on every call, before layout reads the directory and template name.
        UTILS.properties.load();
        return UTILS;
    }

    /**
     * On an I/O or template error the error is logged and whatever was written so far, possibly an
     * empty string, is returned as the body.
     */
    public String layout() {
        final Writer consoleWriter = new StringWriter();

        try {
            // The template is read from a file-system directory, not the classpath.
            TemplateLoader templateLoader = new FileTemplateLoader(new File(properties.getDiretorioLayout()));

            cfg.setTemplateLoader(templateLoader);

            final Template template = cfg.getTemplate(properties.getDiretorioLayoutNome());
            template.process(toMap(notificacao), consoleWriter);

        } catch (final IOException e) {
            LOGGER.error(tradutorUtils.traduzir(e.getMessage()), e);
        } catch (final TemplateException e) {
            LOGGER.error(e.getMessage(), e);
        }
        return consoleWriter.toString();
    }

    private Map<String, Object> toMap(final Notificacao notificacao) {
        Map<String, Object> map = new HashMap<>();
        // Type and timestamp must be non-null, or building the map throws.
        map.put("tipo", notificacao.getTipo().toString());
        map.put("detalhe", notificacao.getDetalhe());
        // 24-hour clock: 14:05:09 renders as "14:05:09".
        map.put("data", notificacao.getLocalDateTime().format(DateTimeFormatter.ofPattern("dd/MM/yyyy - HH:mm:ss")));
        map.put("descricao", notificacao.getDescricao());
        map.put("solucoes", notificacao.getSoluocoes());
        map.put("informativo", notificacao.getInformativo());
        map.put("idPendencia", notificacao.getId());

        return map;
    }
}
