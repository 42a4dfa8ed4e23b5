/*
 * Resolves a store shipping method code, within one branch, to its linked ERP carrier.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.transportadora.Transportadora;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerce;
import br.com.miletix.winecommerce.domain.transportadora.TransportadoraEcommerceRepository;

import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * The ERP carrier linked to a store shipping method in a branch.
 */
@Repository
class TransportadoraEcommerceRepositoryImpl extends RepositorioJdbc implements TransportadoraEcommerceRepository {

    TransportadoraEcommerceRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public Optional<TransportadoraEcommerce> obterCodigoEcommerce(int codigoEcommerce, Filial filial) {
        // The key is the branch code rather than the store id. The alias lets the bean mapper set
        // the carrier's codigo, and the first matching row is wrapped in a new
        // TransportadoraEcommerce; otherwise the result is empty.
        return umOuNenhum(Transportadora.class, "SELECT codigo_transportadora AS codigo FROM transportadora_ecommerce"
                + " WHERE codigo_ecommerce = ? AND codigo_filial = ?", codigoEcommerce, filial.getCodigo())
                .map(transportadora -> {
                    TransportadoraEcommerce integracao = new TransportadoraEcommerce();
                    integracao.setTransportadora(transportadora);
                    return integracao;
                });
    }
}
