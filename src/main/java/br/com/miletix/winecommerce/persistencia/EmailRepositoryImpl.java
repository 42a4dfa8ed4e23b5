/*
 * Loads the e-mail settings of one store and turns the comma-separated copy column into the list
 * of copy recipients.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.email.Email;
import br.com.miletix.winecommerce.domain.email.EmailRepository;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.Arrays;
import java.util.Objects;
import java.util.Optional;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The e-mail settings of a store; emails_copia holds the recipients separated by commas.
 */
@Repository
class EmailRepositoryImpl extends RepositorioJdbc implements EmailRepository {

    private static final BeanPropertyRowMapper<Email> EMAIL = new BeanPropertyRowMapper<>(Email.class);

    EmailRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public Optional<Email> porFilial(FilialEcommerce filialEcommerce) {
        // If several rows exist for the store, the first one returned is used.
        return umOuNenhum((rs, n) -> {
            // The bean mapper sets the columns that have matching properties; emails_copia is then
            // split by hand.
            Email email = EMAIL.mapRow(rs, n);
            String copias = rs.getString("emails_copia");
            if (Objects.nonNull(copias)) {
                // Parts are trimmed and blank ones dropped, so ' a , ,b ' gives the two entries a
                // and b; a NULL column leaves the list as it was.
                Arrays.stream(copias.split(",")).map(String::trim).filter(c -> !c.isEmpty())
                        .forEach(email.getListaEmailsCopia()::add);
            }
            return email;
        }, "SELECT host, porta, usuario, senha, tls, nome, emails_copia FROM email WHERE id_filial_ecommerce = ?",
                filialEcommerce.getId());
    }
}
