package br.com.miletix.winecommerce.utils;

import java.util.Objects;

/**
 * Conversions between the ERP's values and the store's.
 */
public final class WinThorUtil {

    /** Value of a required ERP text that came empty. */
    private static final String VALOR_PADRAO = "-";

    private WinThorUtil() {
    }

    public static boolean isNotNull(String valor) {
        return Objects.nonNull(valor);
    }

    public static String toSimNao(boolean valor) {
        return valor ? "S" : "N";
    }

    public static boolean toBoolena(String simNao) {
        return "S".equalsIgnoreCase(simNao);
    }

    /**
     * An ERP gender (MASCULINO/FEMININO, or M/F) as a TipoSexoApi name.
     */
    public static String toTipoSexo(String sexo) {
        return sexo.startsWith("F") ? "FEMININO" : "MASCULINO";
    }

    /**
     * An ERP customer type ("F" or "J") as a TipoPessoaApi name.
     */
    public static String toTipoPessoa(String tipo) {
        return "J".equals(tipo) ? "JURIDICA" : "FISICA";
    }

    /**
     * A TipoPessoaApi name as an ERP customer type.
     */
    public static String toTipo(String tipoPessoaApi) {
        return "JURIDICA".equals(tipoPessoaApi) ? "J" : "F";
    }

    /**
     * "(11) 32345678" from "32345678" and "11"; the number alone without an area code.
     */
    public static String formatarTelefone(String telefone, String codigoArea) {
        if (Objects.isNull(telefone) || Objects.isNull(codigoArea)) {
            return telefone;
        }
        return "(" + codigoArea.trim() + ") " + telefone.trim();
    }

    public static String validarStringDefault(String valor) {
        return Objects.isNull(valor) || valor.trim().isEmpty() ? VALOR_PADRAO : valor;
    }
}
