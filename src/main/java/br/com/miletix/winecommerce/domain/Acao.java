package br.com.miletix.winecommerce.domain;

public enum Acao {
    INCLUIR, ALTERAR, EXCLUIR, CONSULTAR, LISTAR, SINCRONIZAR, CONFIGURAR, NOTIFICACAO;

    /**
     * Accepts an Acao as it is, or its name.
     */
    public static Acao of(Object valor) {
        return valor instanceof Acao ? (Acao) valor : valueOf(String.valueOf(valor));
    }
}
