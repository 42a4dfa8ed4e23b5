package br.com.miletix.winecommerce.utils;

public final class TruncateUtil {

    private TruncateUtil() {
    }

    /**
     * The part of valor from inicio to fim, or to its end when it is shorter.
     */
    public static String trucate(String valor, int inicio, int fim) {
        return valor == null ? null : valor.substring(inicio, Math.min(fim, valor.length()));
    }
}
