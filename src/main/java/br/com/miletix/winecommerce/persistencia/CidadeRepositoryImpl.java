package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.cliente.CidadeRepository;
import br.com.miletix.winecommerce.domain.cliente.CidadeService;

import org.springframework.stereotype.Repository;

/**
 * Cities: the module asks nothing of them yet.
 */
@Repository
class CidadeRepositoryImpl implements CidadeRepository, CidadeService {
}
