/*
 * Checks that an area code exists in the praca table and returns a Praca holding just that code;
 * empty otherwise.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.praca.Praca;
import br.com.miletix.winecommerce.domain.praca.PracaRepository;

import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

@Repository
class PracaRepositoryImpl extends RepositorioJdbc implements PracaRepository {

    PracaRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public Optional<Praca> obter(Integer codigoPraca) {
        return umOuNenhum(Praca.class, "SELECT codigo FROM praca WHERE codigo = ?", codigoPraca);
    }
}
