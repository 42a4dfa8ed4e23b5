package br.com.miletix.winecommerce.utils;

public final class CnpjCpfUtil {

    private CnpjCpfUtil() {
    }

    /**
     * The digits of a CPF or CNPJ, without its mask: "123.456.789-09" gives "12345678909".
     */
    public static String removeMascaras(String cnpjCpf) {
        return cnpjCpf == null ? null : cnpjCpf.replaceAll("[^0-9]", "");
    }
}
