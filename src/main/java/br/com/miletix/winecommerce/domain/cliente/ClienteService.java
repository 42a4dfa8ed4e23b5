package br.com.miletix.winecommerce.domain.cliente;

public interface ClienteService {

    /**
     * Saves the order's customer, or finds the one stored for the same document and filial, and
     * returns it with its delivery addresses.
     */
    ClienteEcommerce sincronizarClientePedido(ClienteEcommerce clienteEcommerce);
}
