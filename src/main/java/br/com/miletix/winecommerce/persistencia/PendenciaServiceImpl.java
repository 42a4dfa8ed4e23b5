/*
 * Saves integration pendencies through the repository; the Optional it returns is dropped, while
 * the id is still set on the argument.
 */
package br.com.miletix.winecommerce.persistencia;

import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaService;

import org.springframework.stereotype.Service;

@Service
class PendenciaServiceImpl implements PendenciaService {

    private final PendenciaRepository pendenciaRepository;

    PendenciaServiceImpl(PendenciaRepository pendenciaRepository) {
        this.pendenciaRepository = pendenciaRepository;
    }

    @Override
    public void salvar(PendenciaIntegracao pendencia) {
        pendenciaRepository.salvar(pendencia);
    }
}
