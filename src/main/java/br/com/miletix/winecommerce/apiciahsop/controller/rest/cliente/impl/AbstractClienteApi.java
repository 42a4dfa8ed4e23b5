/*
 * Cuts the text fields of a shipping address down to fixed maximum lengths. For each field that
 * was too long, it queues an alert log entry carrying the customer's context. For each customer
 * the calls go getParamAlerta, then validarEndereco for each address, then salvarLogWars, which
 * persists the queued entries and empties the queue. The context map and the queue are instance
 * fields shared by every call on the same object. getParamAlerta clears the queue, so any entries
 * not yet saved are dropped.
 */
package br.com.miletix.winecommerce.apiciahsop.controller.rest.cliente.impl;

import br.com.miletix.winecommerce.domain.Acao;
import br.com.miletix.winecommerce.domain.TipoIntegracao;
import br.com.miletix.winecommerce.domain.cliente.ClienteEcommerce;
import br.com.miletix.winecommerce.domain.cliente.EnderecoEntrega;
import br.com.miletix.winecommerce.domain.log.Log;
import br.com.miletix.winecommerce.domain.log.LogRepository;
import br.com.miletix.winecommerce.domain.log.TipoLog;
import br.com.miletix.winecommerce.utils.TruncateUtil;
import br.com.miletix.winecommerce.utils.WinThorUtil;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;

abstract class AbstractClienteApi {
	
	private static final Logger LOG = LoggerFactory.getLogger(AbstractClienteApi.class);
	
	private final LogRepository logRepository;
	
	/**
	 * Set by getParamAlerta. While it is still null, gerarLog fails at the Acao lookup, the catch
	 * logs the error, and no alert is queued.
	 */
	private Map<String, Object> param;
	
	private List<Log> logs = new LinkedList<>();
	
	protected AbstractClienteApi(LogRepository logRepository) {
		this.logRepository = logRepository;
	}
	
	protected void getParamAlerta(final ClienteEcommerce clienteEcommerce) {
		logs.clear();
		param = new HashMap<>();
		param.put("acao", Acao.ALTERAR);
		param.put("codigoEcommerce", clienteEcommerce.getCodigoEcommerce());
		param.put("cpfcnpj", clienteEcommerce.getCliente().getCnpjCpf());
	}
	
	
	@Transactional
	protected void validarEndereco(final EnderecoEntrega enderecoEntrega) {
		
		// gerarLog runs before the truncation so it still sees the original length. The truncation
		// happens even when building the alert fails.
		if(WinThorUtil.isNotNull(enderecoEntrega.getBairro())) {
			gerarLog(enderecoEntrega.getBairro(), 40, "BAIRRO");
			enderecoEntrega.setBairro(TruncateUtil.trucate(enderecoEntrega.getBairro(), 0, 40));
		}
		
		if(WinThorUtil.isNotNull(enderecoEntrega.getCep())) {
			// Example: a 10-character CEP exceeds 9, so it queues one alert and is then cut to the
			// 9-character limit.
			gerarLog(enderecoEntrega.getCep(), 9, "CEP");
			enderecoEntrega.setCep(TruncateUtil.trucate(enderecoEntrega.getCep(), 0, 9));
		}
		
		if(WinThorUtil.isNotNull(enderecoEntrega.getComplemento())) {
			gerarLog(enderecoEntrega.getComplemento(), 60, "COMPLEMENTO");
			enderecoEntrega.setComplemento(TruncateUtil.trucate(enderecoEntrega.getComplemento(), 0, 60));
		}
		
		if(WinThorUtil.isNotNull(enderecoEntrega.getEstado())) {
			gerarLog(enderecoEntrega.getEstado(), 2, "ESTADO");
			enderecoEntrega.setEstado(TruncateUtil.trucate(enderecoEntrega.getEstado(), 0, 2));
		}
		
		if(WinThorUtil.isNotNull(enderecoEntrega.getLogradouro())) {
			gerarLog(enderecoEntrega.getLogradouro(), 40, "LOGRADOURO");
			enderecoEntrega.setLogradouro(TruncateUtil.trucate(enderecoEntrega.getLogradouro(), 0, 40));
		}
		
		if(WinThorUtil.isNotNull(enderecoEntrega.getMunicipio())) {
			gerarLog(enderecoEntrega.getMunicipio(), 15, "MUNICIPIO");
			enderecoEntrega.setMunicipio(TruncateUtil.trucate(enderecoEntrega.getMunicipio(), 0, 15));
		}
		
		if(WinThorUtil.isNotNull(enderecoEntrega.getNumero())) {
			gerarLog(enderecoEntrega.getNumero(), 6, "NUMERO");
			enderecoEntrega.setNumero(TruncateUtil.trucate(enderecoEntrega.getNumero(), 0, 6));
		}
		
	}
	
	private void gerarLog(String descricao, int limit, String campo) {
		try {
			// The check is strictly greater: a 15-character municipio passes with no alert, while
			// 16 characters produce one.
			if(descricao.length() > limit) {
				LOG.debug("Gerando log das validação do endereço de entrega no pedido");
				log(param);
				final String detalhe = getDetalhe(limit, campo);
				final String messagem = getMessagem(descricao, limit, campo);
				
				log(detalhe);
				log(messagem);
				
				final Log log = new Log();
				log.setAcao(Acao.of(param.get("acao")));
				log.setCodigoCiashop((Long)param.get("codigoEcommerce"));
				log.setData(LocalDateTime.now());
				log.setDetalhe(detalhe);
				log.setMensagem(messagem);
				log.setTipoIntegracao(TipoIntegracao.CLIENTE);
				log.setTipoLog(TipoLog.ALERTA);
				logs.add(log);
			}
			
		} catch (Exception e) {
			// Any exception while building the alert is logged and swallowed, so validarEndereco
			// goes on with the remaining fields.
			LOG.error("Error: {}", e.getMessage(), e);
		}
	}

	private void log(Object param) {
		LOG.debug("Object: {}", param);
	}
	
	private String getMessagem(String descricao, int limit, String campo) {
		String msg = "";
		// Without a context map, the message starts directly with the field text.
		if(Objects.nonNull(param)) {
			msg = "Para o cliente de cpf/cnpj " + param.get("cpfcnpj") + " Codigo E-commerce " + param.get("codigoEcommerce") + ". ";
		}
		
		return msg.concat("Campo " + campo + " = " + descricao + ", utrapassou o limite de " + limit +" caractéres.");
	}

	private String getDetalhe(int limit, String campo) {
		return "O limite de caracteres do campo " + campo + ", ultrapassou " + limit + " caracteres.";
	}

	public void salvarLogWars() {
		LOG.debug("Salvando os logs : {}", logs);
		// Saves entries in the order they were queued, then clears, so a second call saves
		// nothing. If a save throws, the clear is skipped and every entry, including those already
		// saved, stays queued.
		logs.forEach(logRepository::salvar);
		logs.clear();
	}
}
