/*
 * The ERP customer as one flat object: contact and document data, then three parallel address
 * blocks. The commercial block uses plain names, the billing block ends in Cobranca and the
 * delivery block ends in Entrega. Each block holds phone, district, zip code, municipality,
 * street, state, number and complement. The commercial and delivery blocks also carry a Cidade,
 * but the billing block has none. Further delivery addresses collect in enderecoEntregaPedido.
 * Because EnderecoEntrega compares by identity, that HashSet keeps two instances with equal
 * addresses as separate entries.
 */
package br.com.miletix.winecommerce.domain.cliente;

import br.com.miletix.winecommerce.domain.filial.Filial;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;

/**
 * The ERP customer. Flags are "S"/"N" and tipo is "F" or "J".
 */
@Getter
@Setter
public class Cliente {
    private Long id;
    private Filial filial;
    private String nome;
    private String fantasia;
    private String email;
    /**
     * Parsed through Sexo.of, so only MASCULINO or FEMININO are accepted.
     */
    private Sexo sexo;
    private String cnpjCpf;
    private String bloqueado;
    private String tipo;
    private String inscricaoEstadual;
    private String contribuinte;
    private String consumidorFinal;
    private String registroGeral;
    private String documentoUf;
    private Date dataCadastro;
    private Date dataNascimento;
    private Integer codigoPais;
    private String telefone;
    private String bairro;
    private String cep;
    private String municipio;
    private String endereco;
    private String estado;
    private String numero;
    private String complemento;
    private Cidade cidadeComercial;
    private String telefoneCobranca;
    private String bairroCobranca;
    private String cepCobranca;
    private String municipioCobranca;
    private String enderecoCobranca;
    private String estadoCobranca;
    private String numeroCobranca;
    private String complementoCobranca;
    private String telefoneEntrega;
    private String bairroEntrega;
    private String cepEntrega;
    private String municipioEntrega;
    private String enderecoEntrega;
    private String estadoEntrega;
    private String numeroEntrega;
    private String complementoEntrega;
    private Cidade cidadeEntrega;
    private Set<EnderecoEntrega> enderecoEntregaPedido = new HashSet<>();
}
