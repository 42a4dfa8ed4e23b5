/*
 * Integration tests that exercise the Spring-wired repositories and services against a real
 * database and check each result with direct SQL through the inherited jdbc helper. Most tests
 * create their own branch with novaFilial, so rows from different tests are kept apart by branch
 * or by fixed codes (9001, 9002, 15). Reference data such as catalog 127 must already be loaded by
 * the test context. The tests share only the injected beans, so they do not depend on each other's
 * order.
 */
package br.com.miletix.winecommerce.persistencia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import br.com.miletix.winecommerce.ContextoTeste;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.Repository;
import br.com.miletix.winecommerce.domain.RepositoryStrategy;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.cliente.Cidade;
import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.ClienteService;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.cliente.Sexo;
import br.com.miletix.winecommerce.domain.fila.FilaCadastroEcommerceRepository;
import br.com.miletix.winecommerce.domain.fila.TipoProduto;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.parametro.ParametroFilialService;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaRepository;

import java.util.Iterator;
import java.util.Map;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class RepositoriosTest extends ContextoTeste {

    @Autowired
    private PendenciaRepository pendenciaRepository;
    @Autowired
    private CatalogoPendeciaRepository catalogoRepository;
    @Autowired
    private FilaCadastroEcommerceRepository filaRepository;
    @Autowired
    private RepositoryStrategy repositoryStrategy;
    @Autowired
    private ClienteService clienteService;
    @Autowired
    private ParametroFilialService parametroFilialService;

    @Test
    public void pendenciaSalvaComSeuCatalogo() {
        Filial filial = novaFilial();
        // Catalog 127 is read rather than created, so the test fails if the seeded subject or its
        // two solutions change.
        CatalogoPendencia catalogo = catalogoRepository.obter(127).get();
        assertEquals("Transportadora não integrada", catalogo.getAssunto());
        assertEquals(2, catalogo.getCatalogoSolucoes().size());

        PendenciaIntegracao pendencia = new PendenciaIntegracao();
        pendencia.setCatalogoPendenciaEnum(Catalogo.CODIGO_127);
        pendencia.setFilialEcommerce(filial.getFilialEcommerce());
        pendencia.setTipoIntegracao(TipoIntegracao.PEDIDO);
        pendencia.setDescricao("Transportadora 9 não integrada");
        // The id comes from the saved entity, which confirms that salvar assigns it during the
        // save.
        Long id = pendenciaRepository.salvar(pendencia).get().getId();

        // The join succeeds only if the enum CODIGO_127 was stored in codigo_catalogo as the
        // matching catalog code. The map keys are read in upper case, as the database returns the
        // column labels.
        Map<String, Object> salva = jdbc.queryForMap("SELECT p.*, c.assunto FROM pendencia_integracao p"
                + " JOIN catalogo_pendencia c ON c.codigo = p.codigo_catalogo WHERE p.id = ?", id);
        assertEquals("Transportadora não integrada", salva.get("ASSUNTO"));
        assertEquals(filial.getFilialEcommerce().getId(), salva.get("ID_FILIAL_ECOMMERCE"));
        assertEquals("PEDIDO", salva.get("TIPO_INTEGRACAO"));
    }

    @Test
    public void limparFilaRemoveSoOsRegistrosDaEntidadeEAcao() {
        String insert = "INSERT INTO fila_cadastro_ecommerce (tipo_integracao, codigo, acao) VALUES (?, ?, ?)";
        // Only one of the four rows matches all three keys. The other rows each differ from it in
        // exactly one field: the action, the integration type or the code.
        jdbc.update(insert, "CATEGORIA", 9001, "INCLUIR");
        jdbc.update(insert, "CATEGORIA", 9001, "ALTERAR");
        jdbc.update(insert, "PRODUTO", 9001, "ALTERAR");
        jdbc.update(insert, "CATEGORIA", 9002, "ALTERAR");

        filaRepository.limparFila(TipoIntegracao.CATEGORIA, 9001, Acao.ALTERAR);

        // 4 rows seeded minus the 1 exact match leaves 3, which proves that no near-match was
        // deleted.
        assertEquals(3, (int) jdbc.queryForObject("SELECT COUNT(*) FROM fila_cadastro_ecommerce WHERE codigo IN (9001, 9002)",
                Integer.class));
        assertEquals(0, (int) jdbc.queryForObject("SELECT COUNT(*) FROM fila_cadastro_ecommerce"
                + " WHERE tipo_integracao = 'CATEGORIA' AND codigo = 9001 AND acao = 'ALTERAR'", Integer.class));
    }

    @Test
    public void codigoEcommerceGuardadoAtualizadoERemovido() {
        FilialEcommerce loja = novaFilial().getFilialEcommerce();
        Repository categorias = repositoryStrategy.get(TipoIntegracao.CATEGORIA).get();
        String consulta = "SELECT codigo_ecommerce FROM integracao_ecommerce WHERE tipo_integracao = ? AND codigo_erp = 15"
                + " AND id_filial_ecommerce = ?";

        // ERP code 15 is linked to e-commerce code 77 for this store. The timestamp update that
        // follows must leave the stored code at 77.
        categorias.registrarIntegracao(15L, 77, loja);
        categorias.atualizarUltimaAtualizacao(15L, loja);
        assertEquals(77, (int) jdbc.queryForObject(consulta, Integer.class, "CATEGORIA", loja.getId()));
        // Querying the same ERP code and store as PRODUTO finds nothing, so the link is keyed by
        // integration type as well.
        assertEquals(0, jdbc.queryForList(consulta, Integer.class, "PRODUTO", loja.getId()).size());

        categorias.removerIntegracao(15L, loja);
        assertEquals(0, jdbc.queryForList(consulta, Integer.class, "CATEGORIA", loja.getId()).size());
        // The strategy returns an empty result, not an error, for a type that has no repository.
        assertFalse(repositoryStrategy.get(TipoIntegracao.ESTOQUE).isPresent());
    }

    @Test
    public void clienteSalvoUmaVezEEncontradoDepois() {
        Filial filial = novaFilial();
        // Both calls use the same CPF and branch but different streets. The second call must reuse
        // the customer created by the first.
        ClienteEcommerce primeiro = clienteService.sincronizarClientePedido(clienteDoPedido(filial, "Rua A"));
        ClienteEcommerce segundo = clienteService.sincronizarClientePedido(clienteDoPedido(filial, "Rua B"));

        Cliente salvo = segundo.getCliente();
        assertEquals(primeiro.getCliente().getId(), salvo.getId());
        assertEquals(Sexo.FEMININO, salvo.getSexo());
        assertSame(filial, salvo.getFilial());
        // The order matters here: the address from the latest sync comes first and the earlier one
        // is kept after it.
        Iterator<EnderecoEntrega> enderecos = salvo.getEnderecoEntregaPedido().iterator();
        assertEquals("Rua B", enderecos.next().getLogradouro());
        EnderecoEntrega guardado = enderecos.next();
        assertEquals("Rua A", guardado.getLogradouro());
        // The city built by clienteDoPedido keeps its IBGE code after the customer is saved and
        // reloaded.
        assertEquals(3550308, (int) guardado.getCidade().getCodigoIbge());
        // Exactly one customer row for this branch shows that the second sync updated the customer
        // instead of inserting a duplicate.
        assertEquals(1, (int) jdbc.queryForObject("SELECT COUNT(*) FROM cliente WHERE codigo_filial = ?", Integer.class,
                filial.getCodigo()));
    }

    @Test
    public void parametrosDaFilialLidosDaSuaConfiguracao() {
        Filial filial = novaFilial();
        Filial outra = novaFilial();
        // The columns are positional: parameter name, e-commerce branch id, then the value as
        // text.
        String insert = "INSERT INTO configuracao VALUES (?, ?, ?)";
        jdbc.update(insert, "USUARIO_RCA", filial.getFilialEcommerce().getId(), "31");
        jdbc.update(insert, "CODIGO_PRACA", filial.getFilialEcommerce().getId(), "4");
        jdbc.update(insert, "TIPO_SINCRONIZACAO", filial.getFilialEcommerce().getId(), "EMBALAGEM");

        assertEquals(31, (int) parametroFilialService.getUsuarioRca(filial));
        assertEquals(4, (int) parametroFilialService.getCodigoPraca(filial));
        assertEquals(TipoProduto.EMBALAGEM, parametroFilialService.tipoSincronizacao(filial));
        // The second branch has no configuration rows, so the RCA user is null and the sync type
        // falls back to PRODUTO.
        assertNull(parametroFilialService.getUsuarioRca(outra));
        assertEquals(TipoProduto.PRODUTO, parametroFilialService.tipoSincronizacao(outra));
    }

    /**
     * Builds an unsaved customer graph in which only the street varies between calls, so every
     * other field stays constant across syncs.
     */
    private ClienteEcommerce clienteDoPedido(Filial filial, String rua) {
        Cidade cidade = new Cidade();
        cidade.setCodigoIbge(3550308);
        EnderecoEntrega endereco = new EnderecoEntrega();
        endereco.setLogradouro(rua);
        endereco.setCidade(cidade);
        Cliente cliente = new Cliente();
        cliente.setFilial(filial);
        cliente.setNome("Maria");
        cliente.setCnpjCpf("12345678909");
        cliente.setSexo(Sexo.FEMININO);
        cliente.getEnderecoEntregaPedido().add(endereco);
        ClienteEcommerce clienteEcommerce = new ClienteEcommerce();
        clienteEcommerce.setCliente(cliente);
        return clienteEcommerce;
    }
}
