/*
 * Customer sex. of accepts only the exact constant names: any other text throws
 * IllegalArgumentException, and null throws NullPointerException.
 */
package br.com.miletix.winecommerce.domain.cliente;

public enum Sexo {
    MASCULINO, FEMININO;

    public static Sexo of(String valor) {
        return valueOf(valor);
    }
}
