/*
 * Answers per-branch order settings by reading a setting's values for all stores and keeping the
 * value of the branch's store. Each call reads the configuration again. Missing values give
 * PRODUTO as the type, or null as the user or area code.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.configuracao.ConfiguracaoRepository;
import br.com.miletix.winecommerce.domain.configuracao.FilialConfiguracao;
import br.com.miletix.winecommerce.domain.configuracao.TipoConfiguracao;
import br.com.miletix.winecommerce.domain.fila.TipoProduto;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.parametro.ParametroFilialService;

import java.util.Optional;

import org.springframework.stereotype.Service;

/**
 * A branch's order settings, read from its store's configuration. Items are found by product code
 * unless the branch says EMBALAGEM.
 */
@Service
class ParametroFilialServiceImpl implements ParametroFilialService {

    private final ConfiguracaoRepository configuracaoRepository;

    ParametroFilialServiceImpl(ConfiguracaoRepository configuracaoRepository) {
        this.configuracaoRepository = configuracaoRepository;
    }

    @Override
    public TipoProduto tipoSincronizacao(Filial filial) {
        // A stored name that is not a TipoProduto constant makes valueOf throw
        // IllegalArgumentException instead of falling back to PRODUTO.
        return valor(TipoConfiguracao.TIPO_SINCRONIZACAO, filial).map(TipoProduto::valueOf).orElse(TipoProduto.PRODUTO);
    }

    @Override
    public Integer getUsuarioRca(Filial filial) {
        // A non-numeric stored value throws NumberFormatException; a missing value returns null,
        // so callers must check for it.
        return valor(TipoConfiguracao.USUARIO_RCA, filial).map(Integer::valueOf).orElse(null);
    }

    @Override
    public Integer getCodigoPraca(Filial filial) {
        return valor(TipoConfiguracao.CODIGO_PRACA, filial).map(Integer::valueOf).orElse(null);
    }

    /**
     * Returns the first value whose store equals the branch's store; empty when the setting has no
     * values, or none for that store.
     */
    private Optional<String> valor(TipoConfiguracao tipo, Filial filial) {
        return configuracaoRepository.obter(tipo).flatMap(configuracao -> configuracao.getFilialConfiguracoes().stream()
                .filter(f -> f.getConfiguracaoFilial().getFilialEcommerce().equals(filial.getFilialEcommerce()))
                .map(FilialConfiguracao::getValor).findFirst());
    }
}
