/*
 * Looks up a seller by code through the umOuNenhum helper of RepositorioJdbc and returns the
 * result as an Optional<Vendedor>.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.vendedor.Vendedor;
import br.com.miletix.winecommerce.domain.vendedor.VendedorRepository;

import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * Sellers by their RCA code.
 */
@Repository
class VendedorRepositoryImpl extends RepositorioJdbc implements VendedorRepository {

    VendedorRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public Optional<Vendedor> obter(Integer codigoUsuario) {
        // The query reads only the codigo column and filters on that same column, with the given
        // code as its single parameter.
        return umOuNenhum(Vendedor.class, "SELECT codigo FROM vendedor WHERE codigo = ?", codigoUsuario);
    }
}
