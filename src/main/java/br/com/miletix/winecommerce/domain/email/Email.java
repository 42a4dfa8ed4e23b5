package br.com.miletix.winecommerce.domain.email;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * SMTP settings of a filial: usuario is also the sender address, and every address of
 * listaEmailsCopia receives the notices.
 */
@Getter
@Setter
public class Email {
    private String host;
    private int porta;
    private String usuario;
    private String senha;
    private boolean tls;
    private String nome;
    private List<String> listaEmailsCopia = new ArrayList<>();
}
