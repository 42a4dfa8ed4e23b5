/*
 * Converts between the e-commerce API's client payloads and the domain Cliente, which is wrapped
 * in a ClienteEcommerce, in both directions. parse(ClienteApi, Filial) and parseDefault(PedidoApi,
 * Filial) build a new Cliente for a branch. Both set the Filial before obterDadosTipoCliente,
 * which reads the branch's FilialEcommerce to choose per-branch configuration values through
 * obterParameto and filtro. parse(ClienteEcommerce) works the other way, turning a stored client
 * into a ClienteApi with one delivery address and one billing address. Incoming delivery addresses
 * get their own Cidade and are checked by the inherited validarEndereco before they are attached
 * to the Cliente.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.impl;

import static br.com.miletix.winecommerce.utils.WinThorUtil.validarStringDefault;
import static java.util.Objects.nonNull;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.EnderecoFaturamentoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.ClienteApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoPessoaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.TipoSexoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.EnderecoEntregaApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.PedidoApi;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.TransacaoPagamentoApi;
import br.com.miletix.winecommerce.basic.Transform;
import br.com.miletix.winecommerce.domain.cliente.Cidade;
import br.com.miletix.winecommerce.domain.cliente.CidadeRepository;
import br.com.miletix.winecommerce.domain.cliente.CidadeService;
import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cliente.Sexo;
import br.com.miletix.winecommerce.domain.configuracao.Configuracao;
import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracao;
import br.com.miletix.winecommerce.domain.configuracao.TipoConfiguracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.utils.CnpjCpfUtil;
import br.com.miletix.winecommerce.utils.WinThorUtil;

import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ClienteApiTransform extends AbstractClienteApi implements Transform<ClienteEcommerce, ClienteApi> {

    private static final Logger LOG = LoggerFactory.getLogger(ClienteApiTransform.class);

    /**
     * Source of the per-type Configuracao records that obterParameto searches.
     */
    private final ConfiguracaoRepository configuracaoRepository;
    private final CidadeService cidadeService;
    private final CidadeRepository cidadeRepository;

    @Autowired
    public ClienteApiTransform(LogRepository logRepository,
                               ConfiguracaoRepository configuracaoRepository,
                               CidadeRepository cidadeRepository, CidadeService cidadeService) {
        super(logRepository);
        this.configuracaoRepository = configuracaoRepository;
        this.cidadeService = cidadeService;
        this.cidadeRepository = cidadeRepository;
    }

    /**
     * Builds a new client for the branch from a full API client record. getParamAlerta is called
     * on the wrapper right after the Cliente is attached, before any Cliente field is filled.
     * getDataCriacao, getEnderecoFaturamento and getEnderecosEntrega are dereferenced without
     * checks, so none of them may be null.
     */
    public ClienteEcommerce parse(ClienteApi obj, Filial filial) {
        Cliente cliente = new Cliente();
        ClienteEcommerce clienteEcommerce = new ClienteEcommerce();
        clienteEcommerce.setCodigoEcommerce(obj.getId());
        clienteEcommerce.setEmail(obj.getEmail());
        clienteEcommerce.setFilial(filial);
        clienteEcommerce.setCliente(cliente);
        super.getParamAlerta(clienteEcommerce);

        // Must come before obterDadosTipoCliente, which reads
        // cliente.getFilial().getFilialEcommerce().
        cliente.setFilial(filial);
        cliente.setDataCadastro(Date.from(obj.getDataCriacao().toInstant()));
        cliente.setNome(obj.getNome());
        cliente.setFantasia(obj.getNome());

        obterDadosTipoCliente(cliente, obj.getTipoCliente(), obj.getDocumentoRegionalId());

        cliente.setEmail(obj.getEmail());
        // The phone is stored in display form: area code 11 and number 912345678 give "(11)
        // 912345678".
        cliente.setTelefone("(" + obj.getCodigoAreaTelefone() + ") " + obj.getTelefone());

        if (nonNull(obj.getSexo())) {
            cliente.setSexo(Sexo.of(obj.getSexo().name()));
        }
        cliente.setCnpjCpf(obj.getNumeroDocumento());
        cliente.setBloqueado(WinThorUtil.toSimNao(obj.isBloqueado()));

        //Endereço Cobrança
        cliente.setBairro(validarStringDefault(obj.getEnderecoFaturamento().getBairro()));
        // Each billing value is written to both the billing and the delivery column. A client
        // created here therefore starts with delivery fields equal to its billing address,
        // whatever entries getEnderecosEntrega holds.
        cliente.setBairroEntrega(validarStringDefault(obj.getEnderecoFaturamento().getBairro()));
        cliente.setCep(validarStringDefault(obj.getEnderecoFaturamento().getCep()));
        cliente.setCepEntrega(validarStringDefault(obj.getEnderecoFaturamento().getCep()));
        cliente.setMunicipio(validarStringDefault(obj.getEnderecoFaturamento().getCidade()));
        cliente.setMunicipioEntrega(validarStringDefault(obj.getEnderecoFaturamento().getCidade()));
        cliente.setEndereco(validarStringDefault(obj.getEnderecoFaturamento().getRua()));
        cliente.setEnderecoEntrega(validarStringDefault(obj.getEnderecoFaturamento().getRua()));
        cliente.setEstado(validarStringDefault(obj.getEnderecoFaturamento().getEstado()));
        cliente.setEstadoEntrega(validarStringDefault(obj.getEnderecoFaturamento().getEstado()));
        cliente.setNumero(validarStringDefault(obj.getEnderecoFaturamento().getNumeroRua()));
        cliente.setNumeroEntrega(validarStringDefault(obj.getEnderecoFaturamento().getNumeroRua()));
        cliente.setComplemento(validarStringDefault(obj.getEnderecoFaturamento().getComplementoRua()));
        cliente.setComplementoEntrega(validarStringDefault(obj.getEnderecoFaturamento().getComplementoRua()));

        cliente.setRegistroGeral(obj.getDocumentoRegionalId());
        cliente.setDocumentoUf(obj.getDocumentoRegionalEstado());

        // Each API delivery address is appended to the Cliente's existing delivery-address
        // collection; an empty list adds nothing.
        obj.getEnderecosEntrega().forEach(enderecoEntrega-> setEndereco(enderecoEntrega, clienteEcommerce));
        return clienteEcommerce;
    }

    /**
     * Sets the state registration, person type, contribuinte and consumidor final by person kind.
     * FISICA yields "ISENTO", "F" and the *_FISICO configuration values. Any other value yields
     * the regional document, "J" and the *_JURIDICO values. tipoPessoaApi must not be null,
     * because equals is called on it. Both configuration values may end up null when obterParameto
     * finds nothing.
     */
    private void obterDadosTipoCliente(Cliente cliente, TipoPessoaApi tipoPessoaApi, String documentoRegional) {
        //Obter os parametros para o pedido de acordo com o tipo de pessoa do cliente
        FilialEcommerce filialEcommerce = cliente.getFilial().getFilialEcommerce();
        if (tipoPessoaApi.equals(TipoPessoaApi.FISICA)) {
            cliente.setInscricaoEstadual("ISENTO");
            cliente.setTipo("F");
            cliente.setContribuinte(obterParameto(filialEcommerce, TipoConfiguracao.CONTRIBUINTE_FISICO));
            cliente.setConsumidorFinal(obterParameto(filialEcommerce, TipoConfiguracao.CONSUMIDOR_FINAL_FISICO));
        } else {
            cliente.setInscricaoEstadual(documentoRegional);
            cliente.setTipo("J");
            cliente.setContribuinte(obterParameto(filialEcommerce, TipoConfiguracao.CONTRIBUINTE_JURIDICO));
            cliente.setConsumidorFinal(obterParameto(filialEcommerce, TipoConfiguracao.CONSUMIDOR_FINAL_JURIDICO));
        }
    }

    /**
     * Returns the valor of the first branch entry of the configuration for tipoParametro that
     * matches filialEcommerce. It returns null when the configuration is absent or no entry
     * matches. If several entries match, the one returned depends on the Set's iteration order.
     */
    private String obterParameto(FilialEcommerce filialEcommerce, TipoConfiguracao tipoParametro) {
        Optional<Configuracao> optConfiguracao = configuracaoRepository.obter(tipoParametro);
        if (optConfiguracao.isPresent()) {
            Configuracao configuracao = optConfiguracao.get();
            Set<FilialConfiguracao> filialConfiguracoes = configuracao.getFilialConfiguracoes();
            Optional<FilialConfiguracao> optFilialConfig = filialConfiguracoes.stream().filter(filtro(filialEcommerce)).findFirst();
            if (optFilialConfig.isPresent()) {
                return optFilialConfig.get().getValor();
            }
        }
        return null;
    }

    /**
     * Compares the FilialEcommerce reached through each entry's getConfiguracaoFilial() with the
     * order's, using equals; every entry must have a ConfiguracaoFilial.
     */
    private Predicate<FilialConfiguracao> filtro(FilialEcommerce filialEcommercePedido) {
        return filialConfig -> {
            FilialEcommerce filialEcommerce = filialConfig.getConfiguracaoFilial().getFilialEcommerce();
            return filialEcommerce.equals(filialEcommercePedido);
        };
    }

    /**
     * Converts one API delivery address into an EnderecoEntrega linked to a new Cidade. The text
     * fields go through validarStringDefault, while the Cidade takes the raw city and state
     * strings. validarEndereco runs after the Cidade is filled, and the entry is then appended to
     * the client's delivery-address collection.
     */
    private void setEndereco(EnderecoEntregaApi endereco, ClienteEcommerce clienteEcommerce) {
        EnderecoEntrega enderecoEntrega = new EnderecoEntrega();
        Cidade cidade = new Cidade();
        enderecoEntrega.setBairro(validarStringDefault(endereco.getBairro()));
        enderecoEntrega.setCep(validarStringDefault(endereco.getCep()));
        enderecoEntrega.setMunicipio(validarStringDefault(endereco.getCidade()));
        enderecoEntrega.setLogradouro(validarStringDefault(endereco.getRua()));
        enderecoEntrega.setEstado(validarStringDefault(endereco.getEstado()));
        enderecoEntrega.setNumero(validarStringDefault(endereco.getNumero()));
        enderecoEntrega.setComplemento(validarStringDefault(endereco.getComplemento()));
        enderecoEntrega.setCidade(cidade);
        cidade.setDescricao(endereco.getCidade());
        cidade.setUf(endereco.getEstado());
        // The IBGE code is optional. When it is present it must be numeric text, for example
        // "1234567" becomes 1234567; anything else makes Integer.parseInt throw
        // NumberFormatException.
        if (nonNull(endereco.getIbgeCode())) {
            cidade.setCodigoIbge(Integer.parseInt(endereco.getIbgeCode()));
        }
        validarEndereco(enderecoEntrega);
        clienteEcommerce.getCliente().getEnderecoEntregaPedido().add(enderecoEntrega);
    }

    /**
     * Builds the outgoing API view of a stored client. The id is narrowed to int through
     * Long.intValue, so codes beyond the int range wrap, for example 4294967297 becomes 1.
     * dataAtualizacao is the time of conversion. Both addresses are rebuilt from the Cliente's
     * flat fields, not from its delivery-address collection.
     */
    @Override
    public ClienteApi parse(ClienteEcommerce obj) {
        ClienteApi api = new ClienteApi();
        Cliente cliente = obj.getCliente();

        api.setId(Long.valueOf(obj.getCodigoEcommerce()).intValue());
        api.setDataAtualizacao(ZonedDateTime.now());
        api.setNome(cliente.getNome());
        api.setEmail(cliente.getEmail());
        // Splits getTelefoneCobranca after its first two characters: "11912345678" gives area "11"
        // and number "912345678". A value shorter than two characters throws
        // StringIndexOutOfBoundsException.
        api.setTelefone(cliente.getTelefoneCobranca().substring(2));
        api.setCodigoAreaTelefone(cliente.getTelefoneCobranca().substring(0, 2));
        // parse(ClienteApi, Filial) may leave sexo unset; then it is not sent.
        if (nonNull(cliente.getSexo())) {
            api.setSexo(TipoSexoApi.valueOf(WinThorUtil.toTipoSexo(cliente.getSexo().name())));
        }
        api.setNumeroDocumento(CnpjCpfUtil.removeMascaras(cliente.getCnpjCpf()));
        api.setBloqueado(WinThorUtil.toBoolena(cliente.getBloqueado()));
        // toTipoPessoa must yield a TipoPessoaApi constant name; otherwise valueOf throws
        // IllegalArgumentException.
        api.setTipoCliente(TipoPessoaApi.valueOf(WinThorUtil.toTipoPessoa(cliente.getTipo())));
        api.setEnderecosEntrega(getEnderecosEntrega(cliente));
        api.setEnderecoFaturamento(getEnderecoFaturamento(cliente));
        return api;

    }

    private EnderecoFaturamentoApi getEnderecoFaturamento(Cliente obj) {
        EnderecoFaturamentoApi api = new EnderecoFaturamentoApi();
        api.setBairro(obj.getBairroCobranca());
        api.setCep(obj.getCepCobranca());
        api.setCidade(obj.getMunicipioCobranca());
        api.setRua(obj.getEnderecoCobranca());
        api.setEstado(obj.getEstadoCobranca());
        api.setNumeroRua(obj.getNumeroCobranca());
        api.setComplementoRua(obj.getComplementoCobranca());
        return api;
    }

    /**
     * Returns a single delivery address built from the flat delivery fields. The Arrays.asList
     * result is fixed-size, so add or remove on it throws UnsupportedOperationException.
     */
    private List<EnderecoEntregaApi> getEnderecosEntrega(Cliente obj) {
        EnderecoEntregaApi endereco = new EnderecoEntregaApi();
        endereco.setBairro(obj.getBairroEntrega());
        endereco.setCep(obj.getCepEntrega());
        endereco.setCidade(obj.getMunicipioEntrega());
        endereco.setRua(obj.getEnderecoEntrega());
        endereco.setEstado(obj.getEstadoEntrega());
        endereco.setNumero(obj.getNumeroEntrega());
        endereco.setComplemento(obj.getComplementoEntrega());
        return Arrays.asList(endereco);
    }

    /**
     * Builds a new client from an order rather than from a client record. Identity, contact,
     * billing address and documents come from the order's faturamento, and delivery data from its
     * single enderecoEntrega. The client is created unblocked. Unlike parse(ClienteApi, Filial),
     * this also sets commercial and delivery Cidade objects and replaces the delivery-address
     * collection.
     */
    public ClienteEcommerce parseDefault(PedidoApi obj, Filial filial) {

        LOG.debug("Obtendo os dados completos do cliente.");

        Cliente cliente = new Cliente();
        Cidade cidade = new Cidade();
        EnderecoEntregaApi enderecoEntregaApi = obj.getEnderecoEntrega();
        TransacaoPagamentoApi faturamento = obj.getFaturamento();
        ClienteEcommerce clienteEcommerce = new ClienteEcommerce();
        clienteEcommerce.setCliente(cliente);
        clienteEcommerce.setCodigoEcommerce(faturamento.getId());
        clienteEcommerce.setEmail(faturamento.getEmail());
        clienteEcommerce.setFilial(filial);

        cliente.setFilial(filial);
        cliente.setDataCadastro(Date.from(obj.getDataCriacao().toInstant()));
        cliente.setBloqueado(WinThorUtil.toSimNao(false));

        if (nonNull(faturamento.getSexo())) {
            cliente.setSexo(Sexo.of(faturamento.getSexo().name()));
        }
        if (nonNull(faturamento.getDataNascimento())) {
            cliente.setDataNascimento(Date.from(faturamento.getDataNascimento().toInstant()));
        }

        cliente.setNome(faturamento.getNome());
        cliente.setFantasia(faturamento.getNome());

        cliente.setBairro(validarStringDefault(faturamento.getBairro()));
        // CEP and estado are copied raw; the other billing text fields pass through
        // validarStringDefault.
        cliente.setCep(faturamento.getCep());
        cliente.setCnpjCpf(faturamento.getNumeroDocumento());
        cliente.setComplemento(validarStringDefault(faturamento.getComplementoRua()));
        cliente.setEmail(faturamento.getEmail());
        cliente.setTelefone(WinThorUtil.formatarTelefone(faturamento.getTelefone(), faturamento.getCodigoAreaTelefone()));
        cliente.setEndereco(validarStringDefault(faturamento.getRua()));
        cliente.setMunicipio(validarStringDefault(faturamento.getCidade()));
        cliente.setNumero(validarStringDefault(faturamento.getNumeroRua()));
        cliente.setEstado(faturamento.getEstado());
        getCidade(cliente, cidade, faturamento);

        cliente.setRegistroGeral(faturamento.getDocumentoRegionalId());
        cliente.setDocumentoUf(faturamento.getEstadoExpedicaoDocumento());

        // Depends on setFilial above, because it reads the branch's FilialEcommerce for the
        // configuration lookups.
        obterDadosTipoCliente(cliente, faturamento.getTipoCliente(), faturamento.getDocumentoRegionalId());
        getParamAlerta(clienteEcommerce);
        // enderecoEntregaPedido returns a set that holds exactly one entry, so the next() call
        // below cannot fail.
        Set<EnderecoEntrega> enderecoEntregaSet = enderecoEntregaPedido(enderecoEntregaApi, filial, obj);

        EnderecoEntrega enderecoEntrega = enderecoEntregaSet.iterator().next();
        cliente.setCepEntrega(enderecoEntrega.getCep());
        cliente.setBairroEntrega(validarStringDefault(enderecoEntrega.getBairro()));
        cliente.setComplementoEntrega(validarStringDefault(enderecoEntrega.getComplemento()));
        cliente.setTelefoneEntrega(enderecoEntrega.getTelefone());
        cliente.setEnderecoEntrega(validarStringDefault(enderecoEntrega.getLogradouro()));
        cliente.setMunicipioEntrega(validarStringDefault(enderecoEntrega.getCidade().getDescricao()));
        cliente.setNumeroEntrega(validarStringDefault(enderecoEntrega.getNumero()));
        cliente.setEstadoEntrega(enderecoEntrega.getEstado());
        cliente.setCidadeEntrega(enderecoEntrega.getCidade());

        // Replaces any existing delivery-address collection instead of adding to it.
        cliente.setEnderecoEntregaPedido(enderecoEntregaSet);


        LOG.debug("Cliente e-commerce {} montado com sucesso.", clienteEcommerce);

        return clienteEcommerce;
    }

    /**
     * Returns nothing. It sets codigoPais to 1058 on the Cliente, fills the given Cidade from the
     * transaction's city, state and optional IBGE code, and attaches that Cidade as the commercial
     * city. A non-null, non-numeric IBGE code throws NumberFormatException.
     */
    private void getCidade(Cliente cliente, Cidade cidade, TransacaoPagamentoApi faturamento) {
        cliente.setCodigoPais(1058);
        cidade.setDescricao(faturamento.getCidade());
        cidade.setUf(faturamento.getEstado());
        if (nonNull(faturamento.getCodigoIbge())) {
            cidade.setCodigoIbge(Integer.parseInt(faturamento.getCodigoIbge()));
        }
        LOG.debug("cidade para preenchimento do cliente {}", cidade);
        cliente.setCidadeComercial(cidade);
    }

    /**
     * Wraps the order's delivery address, its formatted phone and a new Cidade in a one-element
     * HashSet. CEP and estado are copied raw, and the other text fields go through
     * validarStringDefault.
     */
    private Set<EnderecoEntrega> enderecoEntregaPedido(EnderecoEntregaApi endereco, Filial filial, PedidoApi obj) {
        Set<EnderecoEntrega> listEnderecoEntrega = new HashSet<>();
        EnderecoEntrega enderecoEntrega = new EnderecoEntrega();
        Cidade cidade = new Cidade();
        enderecoEntrega.setBairro(validarStringDefault(endereco.getBairro()));
        enderecoEntrega.setCep(endereco.getCep());
        enderecoEntrega.setMunicipio(validarStringDefault(endereco.getCidade()));
        enderecoEntrega.setLogradouro(validarStringDefault(endereco.getRua()));
        enderecoEntrega.setEstado(endereco.getEstado());
        enderecoEntrega.setNumero(validarStringDefault(endereco.getNumero()));
        enderecoEntrega.setComplemento(validarStringDefault(endereco.getComplemento()));
        enderecoEntrega.setTelefone(WinThorUtil.formatarTelefone(endereco.getTelefone(),
                endereco.getCodigoAreaTelefone()));
        validarEndereco(enderecoEntrega);
        cidade.setDescricao(endereco.getCidade());
        cidade.setUf(endereco.getEstado());
        if (nonNull(endereco.getIbgeCode())) {
            cidade.setCodigoIbge(Integer.parseInt(endereco.getIbgeCode()));
        }
        enderecoEntrega.setCidade(cidade);
        listEnderecoEntrega.add(enderecoEntrega);
        return listEnderecoEntrega;
    }

}
