/*
 * Synchronizes product variants between the local model and the e-commerce REST API. Each public
 * method first gets a VarianteRestApi proxy from ApiRest for the branch's FilialEcommerce. The
 * single and per-variant update paths list the remote variants, apply a caller-supplied change,
 * send each changed variant back with alterar, and record a log entry. The grid rebuild path saves
 * a temporary placeholder variant with a fixed erpId before it deletes the old remote variants and
 * removes the placeholder at the end. This keeps at least one variant on the product while the
 * others are replaced.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.impl;

import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.ApiRest;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParam;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.apirest.impl.RequestParamBuilder;
import br.com.miletix.winecommerce.apiciahsop.controller.rest.mercadoria.VarianteRestApi;
import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.filial.Filial;
import br.com.miletix.winecommerce.domain.filial.FilialEcommerce;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApi;
import br.com.miletix.winecommerce.domain.mercadoria.VarianteApiService;
import br.com.miletix.winecommerce.domain.produto.FilialMercadoria;
import br.com.miletix.winecommerce.domain.produto.Variante;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
final class VarianteApiServiceImpl implements VarianteApiService {

	private static final Logger LOG = LoggerFactory.getLogger(VarianteApiServiceImpl.class);

	private final ApiRest apiRestFactory;
	private final VarianteApiTransform transform;
	private final LogRepository logRepository;

	@Autowired
	VarianteApiServiceImpl(ApiRest apiRestFactory, LogRepository logRepository) {
		this.apiRestFactory = apiRestFactory;
		// Built here rather than injected, and it keeps no state between calls.
		this.transform = new VarianteApiTransform();
		this.logRepository = logRepository;
	}

	@Override
	public Optional<VarianteApi> obterVariante(int produtoId, int varianteId, Filial filial) {
		// Lookup always uses Acao.LISTAR and TipoIntegracao.PRODUTO, whatever the caller is doing.
		RequestParam of = RequestParamBuilder.of(Acao.LISTAR, TipoIntegracao.PRODUTO, filial.getFilialEcommerce(),
				VarianteRestApi.class);
		VarianteRestApi api = apiRestFactory.restHandlerError(of);
		// A null API response becomes an empty Optional.
		return Optional.ofNullable(api.obter(produtoId, varianteId));
	}

	/**
	 * For each remote variant, finds the local Variante with the same ERP code and applies the
	 * change, then sends it. Remote variants with no local match are left untouched, and local
	 * variants with no remote counterpart are not created.
	 */
	@Override
	public void alterarVariantesApiGrade(FilialMercadoria filialMercadoria, TipoIntegracao tipoIntegracao,
			Function<VarianteApi, Consumer<Variante>> alteraVarianteApi) {
		VarianteRestApi varianteRestApi = getApiRest(filialMercadoria, tipoIntegracao);
		Set<Variante> variantes = filialMercadoria.getVariantes();
		Integer codigoEcommerce = filialMercadoria.getCodigoEcommerce();
		List<VarianteApiImpl> variantesApi = varianteRestApi.listar(codigoEcommerce);
		variantesApi.forEach(alterarVarianteApiGrade(filialMercadoria, variantes, codigoEcommerce, varianteRestApi,
				alteraVarianteApi));
	}

	@Override
	public void alterarVariantesApiGrade(FilialMercadoria filialMercadoria, TipoIntegracao tipo) {

		VarianteRestApi api = getApiRest(filialMercadoria, tipo);

		// Removes any placeholder already present, for example one left by a run that stopped
		// before the final cleanup.
		excluirVarianteDefaultCasoExista(api);

		Integer codigo = filialMercadoria.getCodigoEcommerce();
		// This list is read before the placeholder is saved, so the deletion loop below removes
		// only the variants that existed before.
		List<VarianteApiImpl> variantesEcommerce = api.listar(codigo);
		// When the product has no second definition, the placeholder gets only the first
		// definition value.
		boolean definicao2Existe = Objects.nonNull(filialMercadoria.getMercadoriaEcommerce().getDefinicaoSecundaria());
		api.salvar(codigo, varianteDefaultTemporaria(definicao2Existe));
		// Every pre-existing remote variant is deleted by its remote id.
		variantesEcommerce.forEach(variante -> excluirVarianteInvalida(api, variante));

		Set<Variante> variantes = filialMercadoria.getVariantes();
		// Each local variant is converted and saved as a new remote variant.
		variantes.forEach(variante -> salvar(codigo, transform.parse(variante), api));
		// The remote list is read again, so it now includes the placeholder and the newly saved
		// variants.
		excluirInvalidos(api.listar(codigo), variantes.stream().map(transform::parse).collect(Collectors.toList()),
				api);

		// If the placeholder was already deleted by excluirInvalidos, this call fails, and the
		// exception is only logged.
		excluirVarianteDefaultCasoExista(api);
	}


	/**
	 * Deletes by ERP id using the placeholder's fixed value. Any exception is caught and logged as
	 * a warning, so a missing placeholder never aborts the rebuild.
	 */
	private void excluirVarianteDefaultCasoExista(VarianteRestApi api) {
		try {
			api.excluirErp("nenhum-erpid-informado");
		} catch (Exception ex) {
			LOG.warn(ex.getMessage()
					+ ": Essa exception deverá ser ignorada. Excluindo variante \"default\" inválida .");
		}
	}

	private void salvar(Integer codigoEcommerce, VarianteApiImpl variante, VarianteRestApi api) {
		api.salvar(codigoEcommerce, variante);
	}

	private void excluirInvalidos(List<VarianteApiImpl> erp, List<VarianteApiImpl> ecommerce, VarianteRestApi api) {
		// disjunction returns the elements found in exactly one of the two lists, compared by
		// erpId through equals. For example, remote {A, B, placeholder} against local {A, B}
		// yields {placeholder}, which is then deleted by id.
		Collection<VarianteApiImpl> diferença = CollectionUtils.disjunction(ecommerce, erp);
		diferença.forEach(variante -> excluirVarianteInvalida(api, variante));
	}

	private void excluirVarianteInvalida(VarianteRestApi api, VarianteApiImpl variante) {
		api.excluir(variante.getId());
	}

	/**
	 * Only the first remote variant returned is changed. An empty list means nothing is sent and
	 * no log is written.
	 */
	@Override
	public void alterarVarianteApi(FilialMercadoria filialMercadoria, TipoIntegracao tipoIntegracao,
			BiConsumer<VarianteApi, FilialMercadoria> alteracaoVarianteApi) {
		LOG.debug("Preparando as configurações para conexão com a ciashop");
		VarianteRestApi varianteRestApi = getApiRest(filialMercadoria, tipoIntegracao);
		Integer codigoEcommerce = filialMercadoria.getCodigoEcommerce();
		LOG.debug("Sincronizar o produto e-commerce: {}", codigoEcommerce);
		Optional<VarianteApiImpl> findFirst = varianteRestApi.listar(codigoEcommerce).stream().findFirst();
		LOG.debug("variantes do produto foram listadas {} ", findFirst);
		findFirst.ifPresent(alterarVariante(filialMercadoria, alteracaoVarianteApi, varianteRestApi, codigoEcommerce));
	}

	/**
	 * The entry is always typed ESTOQUE and its text describes a stock change, whichever
	 * integration type led here, price included. The previous stock comes from the remote
	 * variant's quantity.
	 */
	private void gravarLogAlteracao(FilialMercadoria filialMercadoria, VarianteApiImpl variante, Integer codEcommerce) {
		if(Objects.nonNull(variante)) {
			Log log = new Log();
			log.setAcao(Acao.ALTERAR);
			log.setCodigoCiashop(codEcommerce);
			// Long.valueOf needs a numeric erpId, and any other value throws
			// NumberFormatException.
			log.setCodigoWinthor(Long.valueOf(variante.getErpId()));
			StringBuilder sb = new StringBuilder();
			sb.append("Alteração em estoque. Estoque anterior: ");
			sb.append(variante.getQuantidadeDisponivel());
			sb.append(". Estoque novo: ");
			// Without stock data the message ends after "Estoque novo: " with no value.
			if(Objects.nonNull(filialMercadoria.getEstoque())) {
				sb.append(filialMercadoria.getEstoque().getEstoqueDisponivelCalculado());
			}
			log.setTipoIntegracao(TipoIntegracao.ESTOQUE);
			log.setMensagem(sb.toString());
			logRepository.salvar(log);
		}
	}

	private Consumer<VarianteApiImpl> alterarVarianteApiGrade(FilialMercadoria filialMercadoria,
			Set<Variante> variantes, Integer codigoEcommerce, VarianteRestApi varianteRestApi,
			Function<VarianteApi, Consumer<Variante>> alteraVarianteApi) {
		return varianteApi -> {
			// Matches by text, so a remote erpId of "123" matches a codigoErp whose toString is
			// "123". A null remote erpId throws NullPointerException, and only the first matching
			// local variant is used.
			Predicate<Variante> codigosErpIguais = variante -> varianteApi.getErpId()
					.equals(variante.getCodigoErp().toString());
			Consumer<Variante> alteraEnviaCiashop = alterarEcommerce(filialMercadoria, codigoEcommerce,
					varianteApi, varianteRestApi, alteraVarianteApi);
			variantes.stream().filter(codigosErpIguais).findFirst().ifPresent(alteraEnviaCiashop);
		};
	}

	private Consumer<Variante> alterarEcommerce(FilialMercadoria filialMercadoria, Integer codigoEcommerce,
			VarianteApiImpl varianteApi, VarianteRestApi varianteRestApi,
			Function<VarianteApi, Consumer<Variante>> alteraVarianteApiGrade) {
		Consumer<Variante> alteracaoVarianteApiGrade = alteraVarianteApiGrade.apply(varianteApi);
		Consumer<Variante> enviaCiashop = variante -> integrarEcommerce(filialMercadoria, codigoEcommerce, varianteApi,
				varianteRestApi);
		// andThen runs the caller's change before the send, so the PUT carries the modified
		// values.
		return alteracaoVarianteApiGrade.andThen(enviaCiashop);
	}

	private void integrarEcommerce(FilialMercadoria filialMercadoria, Integer codigoEcommerce,
			VarianteApiImpl varianteApi, VarianteRestApi apiRest) {
		LOG.debug("Codigo do produto e-commerce {}. Alterando a variante {} ", codigoEcommerce, varianteApi);
		// The update is addressed by the remote id, and the log entry is written only after the
		// call returns.
		apiRest.alterar(codigoEcommerce, varianteApi.getId(), varianteApi);
		gravarLogAlteracao(filialMercadoria, varianteApi, codigoEcommerce);
		LOG.debug("Variante alterada {}", varianteApi);
	}

	private Consumer<VarianteApiImpl> alterarVariante(FilialMercadoria filialMercadoria,
			BiConsumer<VarianteApi, FilialMercadoria> alteracaoVarianteApi, VarianteRestApi varianteRestApi,
			Integer codigoEcommerce) {
		return varianteApi -> {
			alteracaoVarianteApi.accept(varianteApi, filialMercadoria);
			integrarEcommerce(filialMercadoria, codigoEcommerce, varianteApi, varianteRestApi);
		};
	}


	private VarianteRestApi getApiRest(FilialMercadoria filialMercadoria, TipoIntegracao tipoIntegracao) {
		LOG.debug("Coletando dados da filial para conectar.");
		FilialEcommerce filialEcommerce = filialMercadoria.getFilialEcommerce();
		LOG.debug("Filia e-commerce de conexão é {}", filialEcommerce);
		// The proxy is always requested with Acao.ALTERAR, even though the grid rebuild also
		// lists, saves and deletes through it.
		RequestParam of = RequestParamBuilder.of(Acao.ALTERAR, tipoIntegracao, filialEcommerce, VarianteRestApi.class);
		return apiRestFactory.restHandlerError(of);

	}

	/**
	 * Builds the hidden placeholder with zero quantity, unit dimensions and unit price, and the
	 * fixed erpId that excluirVarianteDefaultCasoExista deletes. The second definition value is
	 * set only when the product uses a second definition.
	 */
	private VarianteApi varianteDefaultTemporaria(boolean definicao2Existe) {
		VarianteApiImpl api = new VarianteApiImpl();
		api.setVariantePrincipal(false);
		api.setErpId("nenhum-erpid-informado");
		api.setQuantidadeDisponivel(0l);
		api.setTamanho(1f);
		api.setLargura(1f);
		api.setPeso(1f);
		api.setAltura(1f);
		api.setVisivel(false);
		api.setEan("nenhum-ean-informado");
		api.setPreco(1f);
		api.setDefinicaoValorPrimario("DEFAULT_X_TEMP");
		if (definicao2Existe) {
			api.setDefinicaoValorSecundario("DEFAULT_Y_TEMP");
		}
		return api;
	}

}
