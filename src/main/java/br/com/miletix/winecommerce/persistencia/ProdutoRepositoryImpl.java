/*
 * Reads ERP products and packages. A product is found by its code. A package is found by its
 * auxiliary code (EAN) within a branch, and comes back with the code of its product and its
 * conversion factor.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.embalagem.Embalagem;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemRepository;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.produto.Produto;
import br.com.miletix.winecommerce.domain.produto.ProdutoRepository;

import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * ERP products, and their packages by EAN in a branch.
 */
@Repository
class ProdutoRepositoryImpl extends RepositorioJdbc implements ProdutoRepository, EmbalagemRepository {

    ProdutoRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public Optional<Produto> obter(int codigo) {
        // Overloaded with obter(long, Filial): the int signature reads a product, while the long
        // code and branch read a package.
        return umOuNenhum(Produto.class, "SELECT codigo FROM produto WHERE codigo = ?", codigo);
    }

    @Override
    public Optional<Embalagem> obter(long codigoAuxiliar, Filial filial) {
        return umOuNenhum((rs, n) -> {
            Produto produto = new Produto();
            // getInt turns a NULL column into 0, both here and for the conversion factor.
            produto.setCodigo(rs.getInt("codigo_produto"));
            Embalagem embalagem = new Embalagem();
            embalagem.setProduto(produto);
            embalagem.setFatorConversao(rs.getInt("fator_conversao"));
            return embalagem;
        }, "SELECT codigo_produto, fator_conversao FROM embalagem WHERE codigo_auxiliar = ? AND codigo_filial = ?",
                codigoAuxiliar, filial.getCodigo());
    }
}
