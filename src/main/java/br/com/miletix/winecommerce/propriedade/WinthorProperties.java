package br.com.miletix.winecommerce.propriedade;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * The settings of winthor.properties on the classpath; a system property of the same name takes
 * precedence.
 */
public class WinthorProperties {

    private static final String ARQUIVO = "/winthor.properties";

    private volatile Properties properties;

    public WinthorProperties() {
        load();
    }

    /**
     * Reads the settings file again.
     */
    public void load() {
        Properties lidas = new Properties();
        try (InputStream in = WinthorProperties.class.getResourceAsStream(ARQUIVO)) {
            lidas.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        properties = lidas;
    }

    private String get(String chave) {
        return System.getProperty(chave, properties.getProperty(chave));
    }

    /** A Retrofit RestAdapter.LogLevel name. */
    public String getLogLevel() {
        return get("winthor.api.log");
    }

    /** Folder of the e-mail layout in the file system. */
    public String getDiretorioLayout() {
        return get("winthor.layout.diretorio");
    }

    /** File name of the e-mail layout. */
    public String getDiretorioLayoutNome() {
        return get("winthor.layout.nome");
    }

    public String getUrlBanco() {
        return get("winthor.banco.url");
    }

    public String getUsuarioBanco() {
        return get("winthor.banco.usuario");
    }

    public String getSenhaBanco() {
        return get("winthor.banco.senha");
    }
}
