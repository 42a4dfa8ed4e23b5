/*
 * Rewrites a message by replacing, in turn, each English fragment in a fixed table with its
 * Portuguese text. Text that matches no key comes back unchanged, and null gives null. The order
 * of the table matters, because each replacement works on the output of the ones before it.
 */
package br.com.miletix.winecommerce.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Puts the technical English messages of mail, template and store errors into Portuguese; other
 * text passes unchanged.
 */
public class TradutorUtil {

    /**
     * LinkedHashMap keeps the insertion order, so phrases such as "Template not found for name"
     * are replaced before the shorter "not found" that they contain.
     */
    private static final Map<String, String> TRADUCOES = new LinkedHashMap<>();

    static {
        TRADUCOES.put("Mail server connection failed", "Falha na conexão com o servidor de e-mail");
        TRADUCOES.put("Authentication failed", "Falha na autenticação no servidor de e-mail");
        TRADUCOES.put("Could not connect to SMTP host", "Não foi possível conectar ao servidor SMTP");
        TRADUCOES.put("Couldn't connect to host", "Não foi possível conectar ao servidor");
        TRADUCOES.put("Connection refused", "Conexão recusada");
        TRADUCOES.put("Connection timed out", "Tempo de conexão esgotado");
        TRADUCOES.put("Unknown SMTP host", "Servidor SMTP desconhecido");
        TRADUCOES.put("Invalid Addresses", "Endereços de e-mail inválidos");
        TRADUCOES.put("nested exception is", "causado por");
        TRADUCOES.put("Template not found for name", "Layout não encontrado com o nome");
        TRADUCOES.put("No such file or directory", "Arquivo ou diretório não encontrado");
        TRADUCOES.put("is required", "é obrigatório");
        TRADUCOES.put("not found", "não encontrado");
        TRADUCOES.put("is invalid", "é inválido");
    }

    public String traduzir(String mensagem) {
        if (mensagem == null) {
            return null;
        }
        String traduzida = mensagem;
        // String.replace changes every occurrence. "Template not found for name x" first becomes
        // "Layout não encontrado com o nome x", so the later "not found" entry no longer finds
        // anything in it.
        for (Map.Entry<String, String> traducao : TRADUCOES.entrySet()) {
            traduzida = traduzida.replace(traducao.getKey(), traducao.getValue());
        }
        return traduzida;
    }
}
