/*
 * Converts one order item from the e-commerce API into an ItemPedidoTemporario for a branch. parse
 * sets the branch and creation date, looks up the item's variant, then lets the branch's sync type
 * pick how the product is resolved: by the variant's EAN through an Embalagem, or by the variant's
 * ERP id through Produto. The packaging path converts prices and quantity by the packaging's
 * conversion factor, while the product path keeps them per unit. On the product path, an unknown
 * product or a non-numeric code records a pending integration issue instead of stopping the
 * conversion. The item is filled in place by the private helpers.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.pedido.ItemPedidoApi;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.embalagem.Embalagem;
import br.com.miletix.winecommerce.domain.embalagem.EmbalagemRepository;
import br.com.miletix.winecommerce.domain.fila.TipoProduto;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApiService;
import br.com.miletix.winecommerce.domain.parametro.ParametroFilialService;
import br.com.miletix.winecommerce.domain.pedido.ItemPedidoTemporario;
import br.com.miletix.winecommerce.domain.pendencia.Catalogo;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendeciaRepository;
import br.com.miletix.winecommerce.domain.pendencia.CatalogoPendencia;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaIntegracao;
import br.com.miletix.winecommerce.domain.pendencia.PendenciaService;
import br.com.miletix.winecommerce.domain.produto.Produto;
import br.com.miletix.winecommerce.domain.produto.ProdutoRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
class ItemPedidoApiTransform {

    private static final Logger LOG = LoggerFactory.getLogger(ItemPedidoApiTransform.class);

    @Autowired
    private ProdutoRepository produtoRepository;
    @Autowired
    private EmbalagemRepository embalagemRepository;
    @Autowired
    private ParametroFilialService parametroFilialService;
    @Autowired
    private VarianteApiService varianteApiService;
    @Autowired
    private PendenciaService pendenciaService;
    @Autowired
    private CatalogoPendeciaRepository catalogoPendeciaRepository;

    /**
     * Called once per API item. It always returns a new item, so when no variant or product is
     * found the caller gets a partly filled item, not null.
     */
    public ItemPedidoTemporario parse(ItemPedidoApi obj, Filial filial) {
        LOG.debug("Iniciando a transformação do itens do pedido e-commerce para o pedido winthor");
        ItemPedidoTemporario item = new ItemPedidoTemporario();
        item.setFilial(filial);
        item.setData(obj.getDataCriacao().toLocalDateTime());
        obterDados(obj, item, filial);
        return item;
    }

    private void obterDados(ItemPedidoApi obj, ItemPedidoTemporario item, Filial filial) {
        // The sync type is read for every item, and it decides which lookup runs below.
        TipoProduto tipoProduto = parametroFilialService.tipoSincronizacao(filial);
        Optional<VarianteApi> optVarianteApi = obterVariante(obj, item, filial);
        // When no variant is found, or the sync type has no case here, the item keeps only its
        // branch and date.
        switch (tipoProduto) {
            case EMBALAGEM: {
                optVarianteApi.ifPresent(variante -> obterDadosEmbalagem(obj, item, filial, variante));
                break;
            }
            case PRODUTO: {
                optVarianteApi.ifPresent(variante -> obterDadosProduto(obj, item, filial, variante));
                break;
            }
        }
    }

    private Optional<VarianteApi> obterVariante(ItemPedidoApi obj, ItemPedidoTemporario item, Filial filial) {
        int varianteId = obj.getVarianteId();
        int id = obj.getProdutoId();
        // The service takes the product id first and the variant id second.
        return varianteApiService.obterVariante(id, varianteId, filial);
    }

    private void obterDadosEmbalagem(ItemPedidoApi obj, ItemPedidoTemporario item, Filial filial, VarianteApi variante) {
        // The variant's EAN must be a numeric string. This path has no catch, so a parse failure
        // leaves parse.
        long ean = Long.parseLong(variante.getEan());
        Optional<Embalagem> optEmbalagem = embalagemRepository.obter(ean, filial);
        if (optEmbalagem.isPresent()) {
            item.setProduto(optEmbalagem.get().getProduto());
        }
        // The EAN is stored as the auxiliary code even when no packaging matches. Price and
        // quantity are only set when a packaging is found.
        item.setCodigoAuxiliar(ean);
        optEmbalagem.ifPresent(embalagem -> obterPrecoQuantidade(obj, item, embalagem));
    }

    private void obterPrecoQuantidade(ItemPedidoApi obj, ItemPedidoTemporario item, Embalagem embalagem) {
        // intValue drops any fraction of the factor, and a factor of zero makes divide throw
        // ArithmeticException. E.g. factor 12, adjusted price 120.00 and quantity 2 give unit
        // price 10.0000 and quantity 24.
        BigDecimal fatorConversao = BigDecimal.valueOf(embalagem.getFatorConversao().intValue());
        // Dividing at scale 100 keeps the full quotient before it is rounded up to 4 decimals,
        // e.g. 100 / 3 gives 33.3334.
        BigDecimal preco = obj.getPrecoAjustado().divide(fatorConversao, 100, RoundingMode.UP);
        BigDecimal precoTabela = obj.getPreco().divide(fatorConversao, 100, RoundingMode.UP);
        item.setPreco(preco.setScale(4, RoundingMode.UP));
        item.setPrecoTabela(precoTabela.setScale(4, RoundingMode.UP));
        // The discount is computed from the 100-scale quotients, not from the 4-decimal prices
        // stored above.
        item.setPercentualDesconto(getPercentualDesconto(precoTabela, preco));
        // intValue truncates any fractional result of quantity times factor.
        item.setQuantidade(obj.getQuantidade().multiply(fatorConversao).intValue());
    }

    private void obterDadosProduto(ItemPedidoApi obj, ItemPedidoTemporario item, Filial filial, VarianteApi variante) {
        LOG.debug("Obter dados do item {}", obj);
        // The catch covers a non-numeric ErpId, whose pending issue then has ERP code 0, and the
        // other failures inside the try, such as the EAN parse.
        int codigoErp = 0;
        try {
            codigoErp = Integer.parseInt(variante.getErpId());
            LOG.debug("Código do produto é {}", codigoErp);
            // A missing product does not stop the conversion. Prices and quantity are still filled
            // and only the pending issue is added.
            Optional<Produto> optProduto = produtoRepository.obter(codigoErp);
            if (optProduto.isPresent()) {
                item.setProduto(optProduto.get());
            } else {
                String descricao = "Produto ERPID " +codigoErp+" e "
                        +" variante cód. e-commerce "+variante.getId()+"Não existe na base "
                        +" para a filial " + filial.getCodigo();
                gerarPendencia(descricao, filial,codigoErp);          
            }
            // Prices are taken per unit as the API sends them, only rounded up to 4 decimals, e.g.
            // 19.99991 gives 20.0000.
            BigDecimal preco = obj.getPrecoAjustado().setScale(4, RoundingMode.UP);
            BigDecimal precoTabela = obj.getPreco().setScale(4, RoundingMode.UP);
            item.setPreco(preco);
            item.setPrecoTabela(precoTabela);
            item.setPercentualDesconto(getPercentualDesconto(precoTabela, preco));
            // intValue truncates a fractional quantity, e.g. 2.7 becomes 2.
            item.setQuantidade(obj.getQuantidade().intValue());
            // A null EAN leaves the auxiliary code unset. trim removes surrounding spaces before
            // parsing.
            if (Objects.nonNull(variante.getEan())) {
                item.setCodigoAuxiliar(Long.parseLong(variante.getEan().trim()));
            }         
        } catch (NumberFormatException e) { 
            String descricao = "Código ERP inválido "+variante.getErpId()+" variante cód. e-commerce  "+variante.getId()+""
                    + " para a filial " + filial.getCodigo();
            gerarPendencia(descricao, filial,codigoErp);
            System.out.println(e.getMessage().split(":"));
     }
    }

    /**
     * The first argument is the table price. E.g. 50.00 and 40.00 give (10 * 100) / 50 = 20.0000.
     * A zero table price, such as a gift's, gives no discount.
     */
    private BigDecimal getPercentualDesconto(BigDecimal preco, BigDecimal precoAjustado) {
        // The zero check avoids dividing by a zero table price below.
        if (preco.signum() == 0)
            return BigDecimal.ZERO.setScale(4);
        // When the adjusted price exceeds the table price the result is negative, e.g. 50 and 60
        // give -20.0000. UP rounds away from zero.
        BigDecimal valor = preco.subtract(precoAjustado).multiply(BigDecimal.valueOf(100));
        return valor.divide(preco, 100, RoundingMode.UP).setScale(4, RoundingMode.UP);
    }
    
    /**
     * Every pending issue from this class uses catalog CODIGO_123 and integration type PEDIDO.
     * Only the description and ERP code differ.
     */
    private void gerarPendencia(String descricao,Filial filial,long erpid) {
        PendenciaIntegracao pendencia = new PendenciaIntegracao();
        pendencia.setCatalogoPendenciaEnum(Catalogo.CODIGO_123);
        // Optional.get throws NoSuchElementException unless the catalog entry for CODIGO_123
        // exists.
        Optional<CatalogoPendencia> catalogo = catalogoPendeciaRepository.obter(Catalogo.CODIGO_123.getCodigoCatalogo());
        pendencia.setCatalogoPendencia(catalogo.get());
        pendencia.setCodigoErp(erpid);
        pendencia.setDescricao(descricao);
        pendencia.setDtHoraRegistro(LocalDateTime.now());
        pendencia.setExcluido(false);
        pendencia.setFilialEcommerce(filial.getFilialEcommerce());
        pendencia.setTipoIntegracao(TipoIntegracao.PEDIDO);
        // The issue is saved at once for each failing item, separately from the item being
        // returned.
        pendenciaService.salvar(pendencia);
    }

}
