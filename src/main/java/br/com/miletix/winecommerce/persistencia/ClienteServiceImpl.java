/*
 * Finds or creates the customer of an e-commerce order, matched by CNPJ/CPF and branch code, and
 * merges its delivery addresses. For a known customer, the stored addresses are read and the
 * order's addresses are compared field by field against them; only the new ones are inserted. An
 * unknown customer is inserted with a generated id, and then all its addresses are inserted. The
 * stored or new customer is placed in the ClienteEcommerce that is returned.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.cliente.Cidade;
import br.com.miletix.winecommerce.domain.cliente.Cliente;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.ClienteService;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.SimpleJdbcInsert;
import org.springframework.stereotype.Service;

/**
 * Customers of e-commerce orders: one per document and branch, with their delivery addresses.
 */
@Service
class ClienteServiceImpl extends RepositorioJdbc implements ClienteService {

    /**
     * Maps the address columns onto EnderecoEntrega properties; the flat city columns are read by
     * hand into a Cidade in the query below.
     */
    private static final BeanPropertyRowMapper<EnderecoEntrega> ENDERECO = new BeanPropertyRowMapper<>(EnderecoEntrega.class);

    /**
     * Both inserts let the database generate the id column, and SimpleJdbcInsert reads the column
     * names from the table's metadata on first use.
     */
    private final SimpleJdbcInsert insertCliente;
    private final SimpleJdbcInsert insertEndereco;

    ClienteServiceImpl(JdbcTemplate jdbc, DataSource dataSource) {
        super(jdbc);
        insertCliente = new SimpleJdbcInsert(dataSource).withTableName("cliente").usingGeneratedKeyColumns("id");
        insertEndereco = new SimpleJdbcInsert(dataSource).withTableName("endereco_entrega").usingGeneratedKeyColumns("id");
    }

    @Override
    public ClienteEcommerce sincronizarClientePedido(ClienteEcommerce clienteEcommerce) {
        Cliente cliente = clienteEcommerce.getCliente();
        // Matching is by document and branch code, so the same document in another branch is a
        // separate customer; if several rows match, the first one returned is used.
        Optional<Cliente> salvo = umOuNenhum(Cliente.class, "SELECT * FROM cliente WHERE cnpj_cpf = ? AND codigo_filial = ?",
                cliente.getCnpjCpf(), cliente.getFilial().getCodigo());
        if (salvo.isPresent()) {
            // The row carries only the branch code, so the order's Filial object is set on the
            // stored customer.
            salvo.get().setFilial(cliente.getFilial());
            // ORDER BY id gives the stored addresses a fixed order in the merged set.
            List<EnderecoEntrega> salvos = jdbc.query("SELECT * FROM endereco_entrega WHERE id_cliente = ? ORDER BY id",
                    (rs, n) -> {
                        EnderecoEntrega endereco = ENDERECO.mapRow(rs, n);
                        Cidade cidade = new Cidade();
                        cidade.setDescricao(rs.getString("cidade_descricao"));
                        cidade.setUf(rs.getString("cidade_uf"));
                        // getObject with a cast keeps a SQL NULL as null, where getInt would give
                        // 0.
                        cidade.setCodigoIbge((Integer) rs.getObject("cidade_codigo_ibge"));
                        endereco.setCidade(cidade);
                        return endereco;
                    }, salvo.get().getId());
            // The order's delivery address comes first; it is saved unless a stored one is the same address.
            Set<EnderecoEntrega> enderecos = new LinkedHashSet<>(cliente.getEnderecoEntregaPedido());
            // Example: if an order address equals the second of three stored addresses in all
            // seven fields, it is not inserted, and the result is that address followed by stored
            // addresses one and three.
            for (EnderecoEntrega endereco : enderecos) {
                // removeIf drops every stored address with the same fields, so stored duplicates
                // of an order address also leave the result; list equality treats two null fields
                // as equal.
                if (!salvos.removeIf(s -> campos(s).equals(campos(endereco))))
                    salvarEndereco(endereco, salvo.get().getId());
            }
            // Unmatched stored addresses follow the order's addresses, and the LinkedHashSet keeps
            // that order.
            enderecos.addAll(salvos);
            salvo.get().setEnderecoEntregaPedido(enderecos);
            clienteEcommerce.setCliente(salvo.get());
            return clienteEcommerce;
        }
        // The generated key becomes the customer id, which each address saved next needs as
        // id_cliente; codigo_filial is given by hand because the bean holds a Filial, not its
        // code.
        cliente.setId(insertCliente.executeAndReturnKey(new ParametrosJdbc(cliente)
                .com("codigo_filial", cliente.getFilial().getCodigo())).longValue());
        cliente.getEnderecoEntregaPedido().forEach(endereco -> salvarEndereco(endereco, cliente.getId()));
        return clienteEcommerce;
    }

    private void salvarEndereco(EnderecoEntrega endereco, Long idCliente) {
        // When the address has no city, a new Cidade is used so the three city columns are still
        // passed to the insert.
        Cidade cidade = Objects.isNull(endereco.getCidade()) ? new Cidade() : endereco.getCidade();
        insertEndereco.execute(new ParametrosJdbc(endereco).com("id_cliente", idCliente)
                .com("cidade_descricao", cidade.getDescricao()).com("cidade_uf", cidade.getUf())
                .com("cidade_codigo_ibge", cidade.getCodigoIbge()));
    }

    /**
     * Only these seven fields decide whether two addresses are the same; id, customer and city are
     * not compared.
     */
    private static List<String> campos(EnderecoEntrega endereco) {
        return Arrays.asList(endereco.getLogradouro(), endereco.getNumero(), endereco.getComplemento(), endereco.getBairro(),
                endereco.getCep(), endereco.getMunicipio(), endereco.getEstado());
    }
}
