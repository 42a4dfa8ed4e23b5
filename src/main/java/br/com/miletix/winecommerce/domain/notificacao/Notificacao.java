package br.com.miletix.winecommerce.domain.notificacao;

import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.email.Email;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.Setter;

/**
 * An e-mail notice and the e-mail settings it is sent with.
 */
@Getter
@Setter
public class Notificacao {
    private Long id;
    private String assunto;
    private String descricao;
    private TipoIntegracao tipo;
    private LocalDateTime localDateTime;
    private String detalhe;
    private List<String> soluocoes;
    private boolean utilizarLayout;
    private String informativo;
    private Email email;

    /**
     * An empty Optional leaves the notice without e-mail settings.
     */
    public void setEmail(Optional<Email> email) {
        this.email = email.orElse(null);
    }
}
