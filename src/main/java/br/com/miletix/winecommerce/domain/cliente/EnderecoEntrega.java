package br.com.miletix.winecommerce.domain.cliente;

import lombok.Getter;
import lombok.Setter;

/**
 * A delivery address of a customer; instances compare by identity.
 */
@Getter
@Setter
public class EnderecoEntrega {
    private String logradouro;
    private String numero;
    private String complemento;
    private String bairro;
    private String cep;
    private String municipio;
    private String estado;
    private String telefone;
    private Cidade cidade;
}
