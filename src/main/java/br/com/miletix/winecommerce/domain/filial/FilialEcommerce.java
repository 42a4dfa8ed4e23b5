package br.com.miletix.winecommerce.domain.filial;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * A store: its URL and token. Stores are equal by id.
 */
@Getter
@Setter
@NoArgsConstructor
@EqualsAndHashCode(of = "id")
@ToString(of = {"id", "linkLoja"})
public class FilialEcommerce implements FilialRest {
    private int id;
    private String linkLoja;
    private String token;

    public FilialEcommerce(Integer id) {
        this.id = id;
    }
}
