package br.com.miletix.winecommerce.persistencia;

import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;

/**
 * A bean's properties as the values of the columns of the same name: enums go as their names, and
 * the columns no property holds, such as the key of a related row, are given with com.
 */
class ParametrosJdbc extends BeanPropertySqlParameterSource {

    private final Map<String, Object> extras = new HashMap<>();

    ParametrosJdbc(Object bean) {
        super(bean);
    }

    ParametrosJdbc com(String coluna, Object valor) {
        extras.put(coluna, valor);
        return this;
    }

    @Override
    public boolean hasValue(String nome) {
        return extras.containsKey(nome) || super.hasValue(nome);
    }

    @Override
    public Object getValue(String nome) {
        if (extras.containsKey(nome)) {
            return extras.get(nome);
        }
        Object valor = super.getValue(nome);
        return valor instanceof Enum ? ((Enum<?>) valor).name() : valor;
    }
}
