package br.com.miletix.winecommerce.basic;

/**
 * Converts one object into another.
 */
public interface Transform<T, R> {

    R parse(T obj);
}
