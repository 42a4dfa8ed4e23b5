/*
 * Reads every stored value of one setting type and gathers them in a Configuracao, one
 * FilialConfiguracao per row tying the value to its store. The type is matched by its enum name.
 * Readers such as the branch parameter service then pick their store's value from the returned
 * list.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.configuracao.Configuracao;
import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoFilial;
import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracao;
import br.com.miletix.winecommerce.domain.configuracao.TipoConfiguracao;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;

import java.util.List;
import java.util.Optional;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Repository;

/**
 * A setting with its value for each store; empty when no store has it.
 */
@Repository
class ConfiguracaoRepositoryImpl extends RepositorioJdbc implements ConfiguracaoRepository {

    ConfiguracaoRepositoryImpl(JdbcTemplate jdbc) {
        super(jdbc);
    }

    @Override
    public Optional<Configuracao> obter(TipoConfiguracao tipoConfiguracao) {
        List<FilialConfiguracao> valores = jdbc.query("SELECT valor, id_filial_ecommerce FROM configuracao WHERE tipo = ?",
                (rs, n) -> {
                    ConfiguracaoFilial configuracaoFilial = new ConfiguracaoFilial();
                    configuracaoFilial.setFilialEcommerce(new FilialEcommerce(rs.getInt("id_filial_ecommerce")));
                    FilialConfiguracao filialConfiguracao = new FilialConfiguracao();
                    filialConfiguracao.setValor(rs.getString("valor"));
                    filialConfiguracao.setConfiguracaoFilial(configuracaoFilial);
                    return filialConfiguracao;
                }, tipoConfiguracao.name());
        // No rows means no store has the setting, and this is reported as empty rather than as a
        // Configuracao with no values.
        if (valores.isEmpty()) {
            return Optional.empty();
        }
        Configuracao configuracao = new Configuracao();
        configuracao.getFilialConfiguracoes().addAll(valores);
        return Optional.of(configuracao);
    }
}
