/*
 * Reads a branch together with its store through a join, and reads a store alone by its id; both
 * give empty when no row matches.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerceRepository;
import br.com.miletix.winecommerce.domain.filial.FilialRepository;

import java.util.Optional;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Branches with their stores, and the stores by id.
 */
@Repository
class FilialRepositoryImpl extends RepositorioJdbc implements FilialRepository, FilialEcommerceRepository {

    private static final BeanPropertyRowMapper<Filial> FILIAL = new BeanPropertyRowMapper<>(Filial.class);
    private static final BeanPropertyRowMapper<FilialEcommerce> ECOMMERCE = new BeanPropertyRowMapper<>(FilialEcommerce.class);

    FilialRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    /**
     * Overloaded with obter(int): a String code reads a branch, and an int id reads a store.
     */
    @Override
    public Optional<Filial> obter(String codigoFilial) {
        // The same row is mapped twice: columns matching Filial properties fill the branch, and
        // id, link_loja and token fill its store. The inner join leaves out a branch that has no
        // store, so such a branch reads as empty.
        return umOuNenhum((rs, n) -> {
            Filial filial = FILIAL.mapRow(rs, n);
            filial.setFilialEcommerce(ECOMMERCE.mapRow(rs, n));
            return filial;
        }, "SELECT f.codigo, f.razaosocial, f.cnpj, e.id, e.link_loja, e.token FROM filial f"
                + " JOIN filial_ecommerce e ON e.id = f.id_filial_ecommerce WHERE f.codigo = ?", codigoFilial);
    }

    @Override
    public Optional<FilialEcommerce> obter(int id) {
        return umOuNenhum(ECOMMERCE, "SELECT id, link_loja, token FROM filial_ecommerce WHERE id = ?", id);
    }
}
